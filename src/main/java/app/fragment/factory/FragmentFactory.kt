/*
 * Ignores its argument and returns a new AccountInfoFragment on every call to d.
 */
package app.fragment.factory

import androidx.fragment.app.Fragment
import app.account2.AccountInfoFragment
import th.c_2

internal class FragmentFactory : c_2 {
    override fun d(argument: Any?): Fragment {
        return AccountInfoFragment()
    }
}
