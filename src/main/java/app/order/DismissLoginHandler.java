/*
 * Dialog button listener that dismisses the dialog passed to onClick, for any button index,
 * keeping no state itself.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissLoginHandler implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        QuickOrderDialogFragment.Companion companion = QuickOrderDialogFragment.Companion;
        dialog.dismiss();
    }
}
