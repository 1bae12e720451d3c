package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.productedit.ProductEditFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Category
import navigation.Callback

/**
 * Holds the preselected category (may be null) and the scanned code (may be null, it becomes the
 * new product's title) until the edit screen is created.
 */
class ProductAddFactory(
    private val category: Category?,
    private val scanCode: String?
) : Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ProductEditFragment().apply {
            // These keys are what ProductEditFragment reads back.
            arguments = BundleFactory.bundleOf(
                "category" to category,
                "title" to scanCode
            )
        }
    }
}
