package pelviren

import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import app.payments.PaymentField
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator

/**
 * The sandbox (test) keys screen of a payment provider: its sandbox fields to fill in and the
 * provider's key instructions.
 */
class PelviRenViewModel(
    val provider: PaymentProvider,
    val paymentApi: PaymentRepository,
    val navigator: Navigator
) : AppViewModel() {

    /** Null when the provider has no payment or no sandbox fields. */
    val fields = MutableStateFlow(provider.payment?.sandboxFields?.map {
        PaymentField(it.key, it.value, it.required)
    })

    val instructionsTitle = MutableStateFlow<CharSequence>(when (provider.id) {
        PaymentMethods.STRIPE -> authRepository.getString(R.string.stripe_instructions_title)
        PaymentMethods.RAZORPAY -> authRepository.getString(R.string.razorpay_instructions_title)
        PaymentMethods.PAYMONGO -> authRepository.getString(R.string.paymongo_instructions_title)
        PaymentMethods.PAY_MAYA -> authRepository.getString(R.string.paymaya_instructions_title)
        else -> ""
    })

    val instructions = MutableStateFlow<CharSequence>(when (provider.id) {
        PaymentMethods.STRIPE -> authRepository.getString(R.string.stripe_instructions)
        PaymentMethods.RAZORPAY -> authRepository.getString(R.string.razorpay_instructions)
        PaymentMethods.PAYMONGO -> authRepository.getString(R.string.paymongo_instructions)
        PaymentMethods.PAY_MAYA -> authRepository.getString(R.string.paymaya_instructions)
        else -> ""
    })

    /** The sandbox keys were saved: back to the screen that opened this one. */
    fun success() {
        navigator.goBack()
    }
}
