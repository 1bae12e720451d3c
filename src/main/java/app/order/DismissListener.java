/*
 * Click listener that dismisses whichever dialog it receives, for any button index.
 */
package app.order;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the class holds no fields.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
