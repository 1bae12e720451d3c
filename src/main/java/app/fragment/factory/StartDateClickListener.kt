/*
 * Supplies a StoreFragment from d and also serves as a wp.a_2.a_3 whose a does nothing.
 */
package app.fragment.factory

import app.di5.StoreFragment

class StartDateClickListener : th.c_2, wp.a_2.a_3 {

    override fun d(
        argument: Any?,
    ): Any = StoreFragment()

    override fun a(provider: wp.b_2) {
        // The delivered provider is ignored.
    }
}
