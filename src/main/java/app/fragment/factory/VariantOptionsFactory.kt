package app.fragment.factory

import androidx.fragment.app.b0_2
import app.ui.variant.VariantOptionsFragment
import bundles.BundleFactory
import navigation.Factory

/** Builds the variant options screen; [options] (may be null) goes to it as "options". */
class VariantOptionsFactory(private val options: List<*>?) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj = obj as b0_2
        return VariantOptionsFragment().apply {
            arguments = BundleFactory.of("options" to options?.let { ArrayList(it) })
        }
    }
}
