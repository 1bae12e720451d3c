package app.discount

import app.fragment.factory.ScreenRegistry
import org.koin.java.KoinJavaComponent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshClickHandler(private val host: CreateDiscountFragment) : () -> Unit {
    override fun invoke() {
        val vm = host.viewModel
        // The details step takes this step's place (leaving it drops the form's view model, see
        // DiscountDetailsFragment.onDetach), so the saved form closes onto the discount list. It
        // is opened before the code fetch is launched in viewModelScope.
        val screens = KoinJavaComponent.get<ScreenRegistry>(ScreenRegistry::class.java)
        vm.productRepository.replaceScreen(screens.settings.discounts.createDiscountDetails)
        vm.viewModelScope.launch { FetchCodeOnCheck(vm)() }
    }
}
