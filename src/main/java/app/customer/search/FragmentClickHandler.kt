package app.customer.search

import android.view.View
import androidx.fragment.app.Fragment
import screens.ScreenFragment

/**
 * Click listener shared by several fragments; [type] selects what a click does on [fragment].
 */
class FragmentClickHandler(val fragment: Fragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Type 0 casts to AddOperatingHoursDialog and any other type to ScreenFragment, so a
            // mismatched fragment throws ClassCastException.
            0 -> (fragment as AddOperatingHoursDialog).dismiss()
            else -> (fragment as ScreenFragment).viewModel.onNavigationClick()
        }
    }
}
