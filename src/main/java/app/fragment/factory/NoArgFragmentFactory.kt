package app.fragment.factory

import app.accountdelete.AccountDeleteFragment

/**
 * Supplies a new AccountDeleteFragment from d; the argument is ignored.
 */
class NoArgFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = AccountDeleteFragment()
}
