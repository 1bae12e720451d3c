/*
 * Handles a switch toggle on one provider row. A built-in provider is fetched by id; if that
 * fails, the custom list is reloaded and the error is shown. A custom provider has its active
 * state flipped.
 */
package app.payments

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.base.asMutable
import app.di4.onFailure
import kotlinx.coroutines.launch

class PaymentCheckedListener constructor(
    private val item: ProviderItem,
    private val fragment: PaymentMethodsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton,
        checked: Boolean
    ) {
        val value = item.payment
        val viewModel = fragment.viewModel
        // A provider with neither a built-in nor a custom payment is ignored.
        if (value.payment != null) {
            val scope = viewModel.viewModelScope
            scope.launch {
                val outcome = viewModel.paymentsRepository.fetchPaymentMethod(value.id)
                outcome.onFailure {
                    // This is launched as a sibling in the same scope, so the error below shows
                    // without waiting for the reload; loading stays true only while custom
                    // payments load.
                    scope.launch {
                        viewModel.loading.asMutable().value = true
                        viewModel.paymentsRepository.loadCustomPayments()
                        viewModel.loading.asMutable().value = false
                        viewModel.preferencesStore.preferences.edit().putBoolean("is_payment_methods_opened", true).commit()
                    }
                    viewModel.error(it.message)
                }
            }
        } else {
            val method = value.customPayment
            if (method != null) {
                // Inverts the stored state: an active method is sent as inactive, and an inactive
                // one as active.
                val active = !method.isActive
                val scope = viewModel.viewModelScope
                scope.launch {
                    with(viewModel) {
                        activatePayment(method, active)
                    }
                }
            }
        }
    }
}
