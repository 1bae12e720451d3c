/*
 * Toolbar navigation handler that only hides the keyboard through the fragment.
 */
package app.discount2

import android.view.View

class NavigationClickListener(private val fragment: DiscountDetailsFragment) : View.OnClickListener{

  override fun onClick(view: View?) {
      fragment.hideKeyboard()
  }
}
