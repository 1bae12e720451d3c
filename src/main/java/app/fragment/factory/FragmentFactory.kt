package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.b0_2
import app.account2.AccountInfoFragment
import th.c_2

internal class FragmentFactory : c_2<b0_2, Fragment> {
    /**
     * The argument is ignored; each call returns a new AccountInfoFragment.
     */
    override fun d(argument: b0_2): Fragment {
        return AccountInfoFragment()
    }
}
