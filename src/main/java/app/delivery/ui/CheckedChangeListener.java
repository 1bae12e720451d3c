/*
 * Receives checked-state changes from a compound button and takes no action.
 */
package app.delivery.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  @Override
  public final void onCheckedChanged(CompoundButton option, boolean selected) {
  }
}
