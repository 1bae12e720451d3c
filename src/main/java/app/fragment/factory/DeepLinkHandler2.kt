/*
 * Exposes three overrides: b builds a route object from the Uri in the bundle, a(true) recomputes
 * the flag rg.f_2.b, and d always returns a new PaymentProvidersFragment.
 */
package app.fragment.factory

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.b0_2
import app.payments2.PaymentProvidersFragment
import mi.k1_2
import mi.o_2
import th.c_2
import yg.n_2

internal class DeepLinkHandler : c_2<b0_2, Fragment>, n_2.a_2, o_2.a_2 {
    /**
     * The Uri is read under key k1_2.a_2.b; if that entry is missing, the !! throws.
     */
    override fun b(bundle: Bundle): o_2 {
        return k1_2.a_2(
            k1_2.a_2.a_3(
                bundle.getParcelable<Uri>(k1_2.a_2.b)!!, // the URI must not be null
            ),
        )
    }

    override fun a(z: Boolean) {
        if (z) {
            if (!dh.a_2.b(rg.f_2::class.java)) {
                try {
                    rg.f_2.a.a()
                    // stays enabled unless both collections are empty
                    val names = rg.f_2.c
                    // Example: c is an empty list and d is null, so b becomes false and the method
                    // returns before the true assignment.
                    if (names == null || names.isEmpty()) {
                        val mapping = rg.f_2.d
                        if (mapping == null || mapping.isEmpty()) {
                            rg.f_2.b = false
                            return
                        }
                    }
                    rg.f_2.b = true
                } catch (e: Throwable) {
                    dh.a_2.a(rg.f_2::class.java, e)
                }
            }
        }
    }

    override fun d(argument: b0_2): Fragment {
        return PaymentProvidersFragment()
    }
}
