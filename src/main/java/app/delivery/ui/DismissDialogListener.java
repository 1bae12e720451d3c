package app.delivery.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed. It keeps no state, so one shared instance
 * serves every dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final app.delivery.ui.DismissDialogListener instance = new app.delivery.ui.DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    dialog.dismiss();
  }
}
