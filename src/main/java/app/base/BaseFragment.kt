package app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen without a view model of its own, shown from [layoutId]. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** Hides the soft keyboard. */
    open fun hideKeyboard() {
        requireActivity().hideKeyboard()
    }
}
