/*
 * Implements m_2 without state: a returns an empty list for any url, b ignores its input, and
 * supply reads a flag value.
 */
package interop

import com.google.android.gms.internal.measurement.nb_2
import st.m_2
import st.u_2

object EmptyCookieJar : FlagSupplier, m_2 {
    override fun a(url: u_2): List<Any?> {
        return emptyList()
    }

    override fun b(url: u_2, cookies: List<Any?>) {
        // noop
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zzf().toInt()
    }
}
