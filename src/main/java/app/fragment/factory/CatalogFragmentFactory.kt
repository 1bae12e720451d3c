/*
 * Builds a new setup screen on each create call and passes the catalog given at construction under
 * the "arg_catalog" key.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import renvoza.RenvoZaSetupFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.RenvoZa
import navigation.Factory

internal class CatalogFragmentFactory(private val catalog: RenvoZa) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return RenvoZaSetupFragment().apply { arguments = BundleFactory.of("arg_catalog" to catalog) }
    }
}
