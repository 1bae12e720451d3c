package interop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.measurement.nb_2

object ResourceStringProvider : FlagSupplier {
    /** Searches the subtree of each direct child of [view] for the view with this id. */
    @JvmStatic
    fun Int.findChildViewById(view: View?):View? {
        // Only descendants are searched, so a matching id on view itself is never returned.
        if(view !is ViewGroup) return null
        // Children are tried in index order, and the first match wins.
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            val vll = child.findViewById<View>(this)
            if (vll != null) return vll
        }
        return null
    }
    @JvmStatic
    fun getStringResource(id: Int, composer: t0.k_2): String {
        // result unused
        composer.x(z1.v0_2.a_5)
        // The value read for b_4 must be a Context, or the cast throws.
        val context = composer.x(z1.v0_2.b_4) as Context
        return context.resources.getString(id)
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zzo()
    }
}
