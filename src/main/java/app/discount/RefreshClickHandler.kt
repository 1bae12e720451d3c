package app.discount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshClickHandler(private val host: CreateDiscountFragment) : () -> Unit {
    override fun invoke() {
        val vm = host.viewModel
        // The settings update is called before the code fetch is launched in viewModelScope.
        vm.settings().update(vm.session().current().shop.id)
        vm.viewModelScope.launch(block = FetchCodeOnCheck(vm))
    }
}
