/*
 * Dismiss listener with an empty body, so dismissing the dialog triggers no extra work.
 */
package app.ui.picker;

import android.content.DialogInterface;

public final class DismissEmptyListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
