/*
 * Click listener that dismisses the dialog it receives, for any button index.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissListenerThree implements DialogInterface.OnClickListener {
    /**
     * Single shared instance; the listener keeps no state, so reuse across dialogs is fine.
     */
    public static final DismissListenerThree INSTANCE = new DismissListenerThree();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
