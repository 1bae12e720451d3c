package app.discount

import app.fragment.factory.ScreenRegistry
import org.koin.java.KoinJavaComponent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshClickHandler(private val host: CreateDiscountFragment) : () -> Unit {
    override fun invoke() {
        val vm = host.viewModel
        // The details step is opened before the code fetch is launched in viewModelScope.
        val screens = KoinJavaComponent.get<ScreenRegistry>(ScreenRegistry::class.java)
        vm.productRepository.navigateTo(screens.settings.discounts.createDiscountDetails)
        vm.viewModelScope.launch { FetchCodeOnCheck(vm)() }
    }
}
