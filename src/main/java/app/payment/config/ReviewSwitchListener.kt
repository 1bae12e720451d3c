/*
 * Refetches the payment method by its id in the view model's scope whenever the switch changes.
 */
package app.payment.config

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import kotlinx.coroutines.launch

class ReviewSwitchListener(
    private val owner: PaymentMethodFragment
): CompoundButton.OnCheckedChangeListener {

    /**
     * The new checked state is ignored, and failures are posted as info rather than as errors.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        owner.viewModel.run {
            viewModelScope.launch {
                repository.fetchPaymentMethod(paymentMethod.id)
                    .onFailure { postInfo(it.message) }
            }
        }
    }
}
