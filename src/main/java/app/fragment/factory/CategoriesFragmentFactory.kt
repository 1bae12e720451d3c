/*
 * Builds the category selection screen with the given list under "categories" and the flag that
 * allows an empty selection under "isEmptySelectEnabled". Each call makes a new fragment with
 * fresh arguments.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.categoryselect.CategorySelectFragment
import bundles.BundleFactory
import navigation.Factory

internal class CategoriesFragmentFactory(
        private val categories: List<*>,
        private val isEmptySelectEnabled: Boolean
) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return CategorySelectFragment().apply {
            arguments = BundleFactory.of(
                    "categories" to categories,
                    "isEmptySelectEnabled" to isEmptySelectEnabled
            )
        }
    }
}
