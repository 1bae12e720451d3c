/*
 * Passes the lifecycle and state to its superclass; close calls the callback's onClose with true,
 * true and null.
 */
package util.io;

public final class ClosingResource extends fu.d_2.c_2 {

    public final CloseCallback callback;

    public ClosingResource(hu.j_2 lifecycle, hu.i_2 state, CloseCallback callback) {
        super(lifecycle, state);
        this.callback = callback;
    }

    @Override
    public final void close() {
        callback.onClose(true, true, null);
    }
}
