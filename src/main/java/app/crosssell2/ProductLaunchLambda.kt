/*
 * A no-argument callback that, when invoked, removes its product from the group.
 */
package app.crosssell2

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.ProductMini
import kotlinx.coroutines.launch

class ProductLaunchLambda(
    val f: CrossSellGroupFragment,
    val p: ProductMini,
) : Function0<Unit> {
    override operator fun invoke(): Unit =
        with(f.viewModel) {
            // launch returns at once, and the work lives as long as the view model's scope, not
            // the fragment's view.
            viewModelScope.launch {
                RemoveProductFromGroupLambda(this@with, p).invoke()
            }
        }
}
