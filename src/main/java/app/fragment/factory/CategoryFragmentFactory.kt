/*
 * Builds the category edit screen and passes the category and previousScreen under keys of the
 * same names. The constructor allows either to be null, and each create call returns a new
 * fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.category.CategoryEditFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Category
import navigation.Factory

internal class CategoryFragmentFactory(
        private val category: Category?,
        private val previousScreen: String?
) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return CategoryEditFragment().apply {
            arguments = BundleFactory.of(
                    "category" to category,
                    "previousScreen" to previousScreen
            )
        }
    }
}
