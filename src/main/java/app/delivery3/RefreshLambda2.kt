/*
 * Callback that launches LoadDataCoroutine as a block in the view model's scope, using the view
 * model read from the fragment at invoke time.
 */
package app.delivery3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshLambda2(private val fragment: DeliveryListFragment) : () -> Unit {

    override fun invoke() {

        val viewModel = fragment.viewModel

        viewModel.viewModelScope.launch(block = LoadDataCoroutine(viewModel))
    }
}
