/*
 * Routes a click by kind: kind 0 hides the keyboard on the category editor, and any other kind
 * passes the fragment and view to ArticleFragment.j.
 */
package app.category

import android.view.View
import androidx.fragment.app.Fragment
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

class ArticleClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 needs a CategoryEditFragment here, and any other kind needs an
            // ArticleFragment, or the cast throws.
            0 -> {
                (fragment as CategoryEditFragment).apply {
                    hideKeyboard()
                }
                return
            }

            else -> ArticleFragment.j(fragment as ArticleFragment, view)
        }
    }
}
