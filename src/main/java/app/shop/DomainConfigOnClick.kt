/*
 * Handles a domain configuration click: without an active pro plan it shows that the plan is
 * required, otherwise it registers a result listener and navigates to the store's findDomain
 * destination.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DomainConfigOnClick(private val owner: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // A null subscription counts as no pro plan.
        val isProPlanActive = viewModel.subscription.value?.isProPlanActive ?: false
        if (!isProPlanActive) {
            viewModel.viewModelScope.launch {
                viewModel.showProPlanRequired()
            }
        } else {
            // The callback is registered before the domain screen opens.
            viewModel.productRepository.setResultListener("domain_configuration",
                UnitResultCallback(viewModel))
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.domains.findDomain)
        }
    }
}
