/*
 * Takes a result, shows it in the categories adapter as a list of Collection, then navigates to
 * the add_product_category screen.
 */
package app.productedit

import app.base.notNull
import app.navigation.Navigator.AccountType
import com.garmevia.dralarix.data.model.Collection
import sh.ResultCallback

class CategoriesUpdateHandler(
    private val viewModel: ProductEditViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        val adapter = notNull(viewModel.categoriesAdapter)
        // The cast does not check element types, so it only fails here if the result is not a
        // List.
        adapter.submitList(result as List<Collection>)
        viewModel.navigator.navigate(AccountType.add_product_category)
    }
}
