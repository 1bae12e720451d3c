package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.product.select.ProductSelectListFragment
import bundles.BundleFactory
import navigation.Callback

/**
 * Builds the product selection list with no category: the selected products go back to the
 * caller under ProductSelectListFragment.KEY_SELECTED_PRODUCTS.
 */
class ProductSelectFactory : Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ProductSelectListFragment().apply {
            // The fragment reads "category" back; null means no category.
            arguments = BundleFactory.bundleOf("category" to null)
        }
    }
}
