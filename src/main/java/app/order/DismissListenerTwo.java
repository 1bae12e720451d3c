/*
 * Click listener that closes the dialog passed to onClick, for any button index.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissListenerTwo implements DialogInterface.OnClickListener {
    /**
     * Shared instance; no fields exist, so one object serves all dialogs.
     */
    public static final DismissListenerTwo INSTANCE = new DismissListenerTwo();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
