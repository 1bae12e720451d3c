/*
 * A Parcelable wrapper that lets a result callback be written to a Parcel as a binder and rebuilt
 * from one. writeToParcel lazily creates a ReceiverStub bound to this object's onReceiveResult,
 * under the object lock. The Parcel constructor reads the binder back and keeps the in-process
 * interface when queryLocalInterface finds one, or wraps the binder in a Proxy.
 */
package app.os.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    // Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel p) {
            return new ResultReceiver(p);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public ResultReceiverInterface receiver;

    public ResultReceiver(Parcel p) {
        IBinder binder = p.readStrongBinder();
        int firstTransaction = ResultReceiverInterface.Stub.FIRST_TRANSACTION;
        ResultReceiverInterface receiver;
        // A null binder leaves receiver null, so a later writeToParcel creates a fresh stub.
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local object when the binder lives in this process, otherwise wrap it
            IInterface localInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
            receiver = localInterface != null && localInterface instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) localInterface
                    : new ResultReceiverInterface.Stub.Proxy(binder);
        }
        this.receiver = receiver;
    }

    public final int describeContents() {
        return 0;
    }

    // No-op by default; ReceiverStub forwards incoming results here, so subclasses override it to
    // handle them.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final void writeToParcel(Parcel outParcel, int flags) {
        // The lock makes the lazy stub creation happen once, so concurrent parcelling writes the
        // same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }

            outParcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    // Inner class so it can call back into the enclosing receiver; Stub.onTransact casts itself to
    // this type for code 1.
    public final class ReceiverStub extends ResultReceiverInterface.Stub {
        void onReceiveResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
