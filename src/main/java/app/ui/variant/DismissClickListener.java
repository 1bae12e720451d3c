/*
 * Dialog click listener for the variant options screen that only dismisses the dialog. The
 * Companion reference it reads goes unused.
 */
package app.ui.variant;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VariantOptionsFragment.Companion companion = VariantOptionsFragment.Companion;
        dialogInterface.dismiss();
    }
}
