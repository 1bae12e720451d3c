/*
 * Dismisses the given PayoutsInfoDialog on any click of its view.
 */
package app.payment2

import android.view.View

class DismissClickListener(val dialog: PayoutsInfoDialog) : View.OnClickListener {
  override fun onClick(it: View) {
    dialog.dismiss()
  }
}
