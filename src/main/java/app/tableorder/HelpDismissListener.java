/*
 * Dialog click listener that dismisses the dialog. It reads the TableEditFragment.Companion
 * reference but does not use it further.
 */
package app.tableorder;

import android.content.DialogInterface;

public final class HelpDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TableEditFragment.Companion companion = TableEditFragment.Companion;
        dialogInterface.dismiss();
    }
}
