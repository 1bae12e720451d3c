/*
 * Button listener that dismisses the dialog passed in, ignoring which button index triggered it.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissListenerFive implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
