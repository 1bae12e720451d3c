/*
 * A no-argument function that starts the HomeFragment view model's suspending refresh in
 * viewModelScope, for callers that take a plain () -> Unit.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchLambda(private val owner: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
