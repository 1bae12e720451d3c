/*
 * Gives Java callers static helpers: a search for a view by id, called on the id itself, and a
 * string lookup through the context a Compose composer provides; it also supplies a flag value.
 */
package interop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.nb_2

object ResourceStringProvider : FlagSupplier {
    /** Searches the subtree of each direct child of [view] for the view with this id. */
    @JvmStatic
    fun <T : View> Int.findChildViewById(view: View?):T? {
        // A null or non-group view has no children to search, so null is returned; the view itself
        // is never matched.
        if(view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // findViewById also matches the child itself, so the first child in index order whose
            // subtree holds the id wins.
            val vll = child.findViewById<T>(this)
            if (vll != null) return vll
        }
        return null
    }
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun getStringResource(id: Int, composer: Composer): String {
        // result unused
        composer.consume(LocalConfiguration)
        // The context comes from the LocalContext composition local, and its resources resolve the
        // string id.
        val context = composer.consume(LocalContext) as Context
        return context.resources.getString(id)
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zzo()
    }
}
