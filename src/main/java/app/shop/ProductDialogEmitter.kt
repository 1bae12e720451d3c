/*
 * Opens a FirstProductDialog for each collected product. The product goes in under the "product"
 * argument key, and the dialog's add-another and open-in-store callbacks are bound to the
 * fragment.
 */
package app.shop

import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.FlowCollector

class ProductDialogEmitter(
    private val fragment: HomeFragment
) : FlowCollector<Product> {
    override suspend fun emit(value: Product) {
        FirstProductDialog().apply {
            arguments = BundleFactory.create(
                "product" to value
            )
            onAddOneMore = AddProductAction(fragment)
            onOpenInStore = OpenProductInStoreAction(fragment)
        }.show(fragment.childFragmentManager, null)
    }
}
