/*
 * Wraps a default factory lambda in x1.j_2 and supplies a flag value read after the flag registry
 * is touched.
 */
package interop

import com.google.android.gms.internal.measurement.nb_2

object FlagSupplierDefault : FlagSupplier {

    @JvmStatic
    fun <T> createFactory(defaultFactory: () -> T): x1.j_2<T> = x1.j_2(defaultFactory)

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zzn()
    }
}
