/*
 * Launches SaveDiscountSuspend in the view model's scope, so the save is not tied to the
 * fragment's view lifecycle.
 */
package app.discount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveClickHandler(private val fragment: DiscountDetailsFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        vm.viewModelScope.launch { SaveDiscountSuspend(vm)() }
    }
}
