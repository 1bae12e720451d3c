package app.fragment.factory

import android.os.Bundle
import app.payment.sbpay.PaymentSbpayAddedFragment

class PeriodBundleReader :
    th.c_2,
    mi.o_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentSbpayAddedFragment()

    /**
     * Missing keys fall back to the fields of defaultConfig, so an empty bundle yields the default
     * settings.
     */
    override fun b(bundle: Bundle): mi.o_2 {
        val builder = mi.k1_2.c_2.a_2()
        val defaultConfig = mi.k1_2.c_2.f
        val startMs = bundle.getLong(mi.k1_2.c_2.z, defaultConfig.a)
        // Start must be non-negative.
        nk.a_2.b(startMs >= 0L)
        builder.a = startMs
        val endMs = bundle.getLong(mi.k1_2.c_2.A, defaultConfig.b)
        // End must be non-negative or exactly Long.MIN_VALUE.
        nk.a_2.b(endMs == Long.MIN_VALUE || endMs >= 0L)
        builder.b = endMs
        builder.c = bundle.getBoolean(mi.k1_2.c_2.B, defaultConfig.c)
        builder.d = bundle.getBoolean(mi.k1_2.c_2.C, defaultConfig.d)
        builder.e = bundle.getBoolean(mi.k1_2.c_2.D, defaultConfig.e)
        return mi.k1_2.d_2(builder)
    }
}
