/*
 * Callback that, in the view model's coroutine scope, conditionally starts the connect handling.
 */
package app.payments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CheckCardStatusLambda(private val fragment: PaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    val hasActiveCard = viewModel.filterImageCards(true)
                    // handleConnectClick runs only when filterImageCards(true) returns true;
                    // otherwise the coroutine ends with no effect.
                    if (hasActiveCard) {
                        viewModel.handleConnectClick()
                    }
                }
    }
}
