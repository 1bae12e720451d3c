/*
 * Converts a created Category result to an item and toggles it into the view model's selection;
 * non-Category results throw.
 */
package app.categoryselect

import sh.ResultCallback
import app.product.toItem
import com.garmevia.dralarix.data.model.Category

class CategoryCreatedListener(private val viewModel: CategorySelectViewModel) : ResultCallback {
    override fun onResult(result: Any) {
        viewModel.toggleCategory((result as Category).toItem(viewModel.authRepository))
    }
}
