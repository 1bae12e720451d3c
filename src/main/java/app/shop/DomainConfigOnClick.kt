package app.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DomainConfigOnClick(private val owner: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // Missing store info counts as no Pro plan, so the prompt is shown instead.
        val isProPlanActive = viewModel.storeInfoState.value?.isProPlanActive() ?: false
        if (!isProPlanActive) {
            viewModel.viewModelScope.launch {
                viewModel.showProPlanRequired()
            }
        } else {
            // The callback is registered before the fetch is started.
            viewModel.productRepository.registerCallback("domain_configuration",
                DomainConfigurationCallback(viewModel))
            viewModel.productRepository.fetchStoreSettings(viewModel.userRepository.getCurrentUser().store.id)
        }
    }
}
