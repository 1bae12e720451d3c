/*
 * Builds a VariantEditFragment whose arguments hold one combination, the option list, all
 * combinations, a product id and images, all fixed when the factory is constructed. Each create
 * call returns a new fragment and ignores its FragmentFactory argument.
 */
package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.fenveno.VariantEditFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.ProductCombination
import navigation.Callback

class ProductVariantEditFactory(
    private val combination: ProductCombination?,
    private val options: List<*>?,
    private val allCombinations: List<*>,
    private val productId: Long?,
    private val images: ArrayList<*>?
) : Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return VariantEditFragment().apply {
            // Only all_combinations is non-null; the other four values may be null.
            arguments = BundleFactory.bundleOf(
                "combination" to combination,
                "options" to options,
                "all_combinations" to allCombinations,
                "productId" to productId,
                "images" to images
            )
        }
    }
}
