package app.customer.viewmodel

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment that owns the view model store.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * The same fragment is returned on every call, so its own store is used.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
