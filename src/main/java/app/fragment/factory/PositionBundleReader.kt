package app.fragment.factory

import android.os.Bundle
import app.bank.account.PaymentFragment

class PositionBundleReader :
    th.c_2,
    mi.o_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentFragment()

    /**
     * Each absent key falls back to a fixed sentinel: one above Long.MIN_VALUE for the longs and
     * the most negative finite float for the floats.
     */
    override fun b(bundle: Bundle): mi.o_2 = mi.k1_2.f_2(
        bundle.getLong(mi.k1_2.f_2.z, -9223372036854775807L),
        bundle.getLong(
            mi.k1_2.f_2.A,
            -9223372036854775807L,
        ),
        bundle.getLong(
            mi.k1_2.f_2.B,
            -9223372036854775807L,
        ),
        bundle.getFloat(
            mi.k1_2.f_2.C,
            -3.4028235E38f,
        ),
        bundle.getFloat(
            mi.k1_2.f_2.D,
            -3.4028235E38f,
        ),
    )
}
