/*
 * Binder contract for result delivery: Stub is the receiving side, registered under DESCRIPTOR and
 * dispatching incoming transactions, while Proxy wraps a remote IBinder. Both sides must agree on
 * DESCRIPTOR for the interface token checks and local lookups to match.
 */
package app.os.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    /**
     * Built by replacing each '$' with '.' in the constant.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public abstract static class Stub extends Binder implements ResultReceiverInterface {
        public static final int FIRST_TRANSACTION = 0;

        public Stub() {
            // attachInterface makes queryLocalInterface(DESCRIPTOR) return this object in-process,
            // which ResultReceiver uses to skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String interfaceDescriptor = DESCRIPTOR;
            // Codes 1 through 16777215 form the user transaction range and must carry the
            // interface token; enforceInterface throws SecurityException on a mismatch.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(interfaceDescriptor);
            }

            // IBinder.INTERFACE_TRANSACTION asks which interface this is, answered with the
            // descriptor.
            if (code == 1598968902) {
                reply.writeString(interfaceDescriptor);
                return true;
            } else if (code == 1) {
                int resultCode = data.readInt();
                // A nonzero flag means a Bundle follows; zero yields null.
                Bundle resultData = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
                ((ResultReceiver.ReceiverStub) this).onReceiveResult(resultCode, resultData);
                return true;
            } else {
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds only the remote binder and returns it from asBinder; it declares no outgoing
         * calls.
         */
        public static final class Proxy implements ResultReceiverInterface {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
