/*
 * Click listener that closes the dialog it receives; whichever button index arrives, the only
 * effect is dismissal.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissRetryHandlerTwo implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        OrderDetailFragment.Companion companion = OrderDetailFragment.Companion;
        dialog.dismiss();
    }
}
