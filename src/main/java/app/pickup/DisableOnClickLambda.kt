/*
 * Runs the view model's exportFileLambda with false, launched in viewModelScope so the call is not
 * bound to the fragment's view.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DisableOnClickLambda(
    private val fragment: PickupFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // viewModelScope is cancelled only when the view model is cleared, so the call can
        // continue after this view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.exportFileLambda(false)
        }
    }
}
