/*
 * Dialog button listener that dismisses the dialog given to onClick, whatever button index is
 * passed.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissSettingsHandler implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        OrderRefundDialog.Companion companion = OrderRefundDialog.Companion;
        dialog.dismiss();
    }
}
