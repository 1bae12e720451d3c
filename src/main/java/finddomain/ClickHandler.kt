package finddomain

import android.view.View

// Mode 0: toolbar navigation of the find-domain screen.
class ClickHandler(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The cast throws ClassCastException unless target is a FindDomainFragment.
            0 -> (target as FindDomainFragment).viewModel.onNavigationClick()
            // The other mode called into the Intercom library's own (internal) article search.
            else -> throw IllegalArgumentException("No click action of mode $mode")
        }
    }
}
