package app.fragment.factory

import app.delivery3.DeliveryListFragment

class ErrorReportFragmentFactory : th.c_2, nk.s_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = DeliveryListFragment()

    /**
     * Every call passes the same fixed arguments; nothing from this object is used.
     */
    override operator fun invoke(listener: Any?) {
        (listener as mi.q2_2.c_2).e0(
            mi.x_2(
                2,
                1003,
                mi.d1_2(1),
            ),
        )
    }
}
