/*
 * Holds the edit state for one custom payment and saves it through the repository. A non-null
 * payment seeds the title, instruction and active flows, and saving then updates that payment's
 * id. A null payment starts with empty texts and active set, and saving then creates a new one.
 * syncCustomPayment launches savePayment in the view model's scope, which logs analytics and calls
 * clearData on success, or posts the error message on failure.
 */
package shop.payment.custom

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.Analytics.trackEvent
import app.base.AppViewModel
import app.analytics.Analytics
import app.delivery4.PaymentRepository
import app.di4.onFailure
import app.di4.onSuccess
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.data.model.CustomPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PaymentMethodViewModel(
    val payment: CustomPayment?,
    val repository: PaymentRepository,
    val resourceProvider: ResourceProvider
) : AppViewModel() {

    // True when an existing payment is being edited
    val isNew = MutableStateFlow(payment != null)
    val isActive = MutableStateFlow(payment?.isActive ?: true)
    val titleState = MutableStateFlow(payment?.title ?: "")
    val instructionState = MutableStateFlow(payment?.instruction ?: "")

    // False only when both flows are true
    val canSave: Flow<Boolean> = combine(repository.checkoutFlow, isActive) { title, instruction ->
            !title || !instruction
        }

    suspend fun savePayment(title: String, instruction: String) {
        // isNew is false only when there is no payment, so the update branch's payment!! always
        // has a payment to read.
        val result = if (!isNew.value) {
            repository.createCustomPayment(title, instruction)
        } else {
            repository.updateCustomPayment(
                payment!!.id, title, instruction
            )
        }
        result.onSuccess {
            // Editing logs one field update with the title. Creating tracks two events: one
            // carries the texts, the other only whether each is non-empty.
            if (isNew.value) {
                Analytics.logFieldUpdate(
                    "payments_name",
                    title,
                    AnalyticsEvent.seller_payments_detail_update
                )
            } else {
                val params = mapOf(
                    "title" to title,
                    "instruction" to instruction
                )
                val payment = mapOf(
                    "payment_method" to "custom",
                    "custom_payment_title" to title.isNotEmpty(),
                    "custom_payment_description" to instruction.isNotEmpty()
                )
                trackEvent(
                    AnalyticsEvent.seller_payments_custom_method_add,
                    params
                )
                trackEvent(AnalyticsEvent.PAYMENT_METHOD_ADDED, payment)
            }
            clearData()
        }
        result.onFailure {
            postError(it.message)
        }
    }

    /** Saves the texts the fields show now, in the view model's scope (the save button's click). */
    fun syncCustomPayment(title: String, instruction: String) {
        viewModelScope.launch { savePayment(title, instruction) }
    }
}
