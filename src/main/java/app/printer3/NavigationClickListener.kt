/*
 * Calls hideKeyboard on the given PrinterSelectTypeFragment for each click.
 */
package app.printer3

import android.view.View

class NavigationClickListener(val fragment: PrinterSelectTypeFragment) : View.OnClickListener {
  override fun onClick(it: View) {
    fragment.hideKeyboard()
  }
}
