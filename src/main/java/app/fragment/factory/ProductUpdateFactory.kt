package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.productedit.ProductEditFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Product
import navigation.Callback

/**
 * Holds the product to edit and its extra data until the edit screen is created.
 */
class ProductUpdateFactory(
    private val product: Product,
    private val data: Map<*, *>
) : Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ProductEditFragment().apply {
            // These keys are what ProductEditFragment reads back.
            arguments = BundleFactory.bundleOf(
                "product" to product,
                "title" to product.title,
                "data" to HashMap(data)
            )
        }
    }
}
