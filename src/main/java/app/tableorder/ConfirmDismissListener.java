/*
 * Dialog click listener that closes the dialog and does nothing else, whatever button was pressed.
 */
package app.tableorder;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
