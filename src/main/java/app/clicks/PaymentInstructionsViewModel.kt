/*
 * Builds the state for a payment-instructions screen from one PaymentProvider. The editable fields
 * come from the provider's production fields. A title and body text are looked up once, at
 * construction, from the provider id using the resources held in authRepository. The two companion
 * lookups use the same four provider ids, so a supported provider gets both a matching title and
 * body, and any other id gets two empty strings.
 */
package app.clicks

import app.base.AppViewModel
import app.core.resource.ResourceProvider
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import app.payments.PaymentField
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentInstructionsViewModel(
    val provider: PaymentProvider,
    val repository: PaymentRepository?
) : AppViewModel() {

    /**
     * Construction throws a NullPointerException when provider.payment is null. The flow holds
     * null, not an empty list, when productionFields is null. Each entry keeps its key, value and
     * required flag.
     */
    val fields = MutableStateFlow(provider.payment!!.productionFields?.map {
        PaymentField(it.key, it.value, it.required)
    })

    /**
     * Computed once, so the title does not change if provider.id changes later. A null or
     * unsupported id yields "".
     */
    val instructionsTitle = MutableStateFlow(titleFor(authRepository, provider.id))

    val instructions = MutableStateFlow(instructionsFor(authRepository, provider.id))

    companion object {
        /** The key instructions' title for the provider [id]; empty for any other provider. */
        fun titleFor(resources: ResourceProvider, id: String?): CharSequence = when (id) {
            PaymentMethods.STRIPE -> resources.getString(R.string.stripe_instructions_title)
            PaymentMethods.RAZORPAY -> resources.getString(R.string.razorpay_instructions_title)
            PaymentMethods.PAYMONGO -> resources.getString(R.string.paymongo_instructions_title)
            PaymentMethods.PAY_MAYA -> resources.getString(R.string.paymaya_instructions_title)
            else -> ""
        }

        /** The key instructions for the provider [id]; empty for any other provider. */
        fun instructionsFor(resources: ResourceProvider, id: String?): CharSequence = when (id) {
            // Covers the same four ids as titleFor.
            PaymentMethods.STRIPE -> resources.getString(R.string.stripe_instructions)
            PaymentMethods.RAZORPAY -> resources.getString(R.string.razorpay_instructions)
            PaymentMethods.PAYMONGO -> resources.getString(R.string.paymongo_instructions)
            PaymentMethods.PAY_MAYA -> resources.getString(R.string.paymaya_instructions)
            else -> ""
        }
    }
}
