package interop

import com.google.android.gms.internal.measurement.id_2

object ComposableRunner : FlagSupplier {

    /** Invokes [composable] with [composer] and a changed-flags value of 1. */
    @JvmStatic
    fun runComposable(composer: t0.k_2, composable: Function2<*, *, *>) {
        // The cast is unchecked, so a mismatched function fails only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        val function = composable as Function2<t0.k_2, Int, Unit>
        function(composer, 1)
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return id_2.b.zza().zza()
    }
}
