// Stands for androidx.core.os.bundleOf under the shrunk name p3.c_2: b(pairs) = bundleOf(pairs),
// a() = an empty bundle.
package p3

import android.os.Bundle
import androidx.core.os.bundleOf

object c_2 {
    @JvmStatic
    fun b(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun a(): Bundle = bundleOf()
}
