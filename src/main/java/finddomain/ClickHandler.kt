package finddomain

import android.view.View
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

// Mode 0: toolbar navigation of the find-domain screen; any other mode: Intercom article search.
class ClickHandler(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The cast throws ClassCastException unless target matches the mode: a
            // FindDomainFragment for 0, the search binding otherwise.
            0 -> (target as FindDomainFragment).viewModel.onNavigationClick()
            else -> IntercomArticleSearchActivity.j(target as IntercomActivityArticleSearchBinding, v)
        }
    }
}
