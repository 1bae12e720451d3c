/*
 * Routes a click to one of three targets chosen by type: 0 runs the image adapter's add callback,
 * 1 hides the discount fragment's keyboard, and any other value passes target and view to
 * ArticleFragment.o. target must be of the class its type expects, or the cast throws.
 */
package app.ui.adapter

import android.view.View
import app.discount.CreateDiscountFragment
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      0 -> (target as ImageSelectAdapter).onAddClick.invoke()
      1 -> (target as CreateDiscountFragment).hideKeyboard()
      else -> ArticleFragment.o(target as ArticleFragment, view)
    }
  }
}
