/*
 * Exposes the payment methods to show, filtered by two country rules, and whether a payment can be
 * submitted. paymentMethods recomputes whenever the repository list or either rule emits.
 * canSubmitPayment requires both a local availability flag, set in init from bank-account state
 * and seller categories, and the availability manager's flow.
 */
package app.payments2

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.onSuccess
import app.orders3.PaymentAvailabilityManager
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PaymentMethodsViewModel(
    private val repository: PaymentRepository,
    private val methodsUseCase: ShopRepository,
    private val configProvider: StoreRepository,
    availability: PaymentAvailabilityManager,
) : AppViewModel() {
    val paymentMethods = combine(
        repository.uiPaymentsFlow,
        methodsUseCase.buildCountryRulesFlow(FeatureFlags.PAYMENT_METHODS, FeatureFlags.FEAT_ONLINE_PAYMENTS),
        methodsUseCase.buildCountryRulesFlow(FeatureFlags.PAYMENT_METHODS, FeatureFlags.FEAT_CUSTOM_PAYMENTS)
    ) { list, onlinePaymentsEnabled, customPaymentsEnabled ->
        var filtered = list
        if (!onlinePaymentsEnabled) {
            // With online payments off, only the custom payment entry survives, so [card, custom]
            // becomes [custom].
            filtered = filtered.filter { it.id == PaymentMethods.CUSTOM_PAYMENT }
        }
        // If both rules are off, the two filters together leave an empty list.
        if (!customPaymentsEnabled) {
            filtered = filtered.filter { it.id != PaymentMethods.CUSTOM_PAYMENT }
        }
        filtered
    }

    /**
     * Starts false, so canSubmitPayment stays false until init sets it true.
     */
    val isPaymentAvailable = MutableStateFlow(false)
    val canSubmitPayment = combine(
        isPaymentAvailable,
        availability.combinedFlow
    ) { available, enabled -> available && enabled }

    init {
        viewModelScope.launch {
            repository.loadCustomPayments()
        }

        viewModelScope.launch {
            // collectLatest cancels the previous block when a new bank state arrives, so an older
            // fetch cannot finish after a newer one.
            repository.bankAccountState.collectLatest { bankDetail ->
                methodsUseCase.fetchSellerCategories().onSuccess {
                    // With no cached store the key is null, so only a category whose code is null
                    // matches.
                    val country = it.firstOrNull { b -> b.code == configProvider.getCachedStore()?.country }
                    if (country?.paymentTypes?.contains(PaymentMethods.DRALARIX_PAY) == true) {
                        // Set only when the store's country lists DRALARIX_PAY; otherwise the
                        // value is left unchanged. It becomes true only while no bank detail is
                        // present.
                        isPaymentAvailable.value = bankDetail == null
                    }
                }
            }
        }
    }
}
