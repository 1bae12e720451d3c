/*
 * Builds the observable state of a settings screen for one payment provider. Every public flow
 * starts from repository.combinedPaymentsFlow, keeps only providers whose id matches
 * paymentMethod.id, takes the first match and maps it to one value. Each step is a hand-written
 * Flow and FlowCollector pair: collect wraps the downstream collector in an inner collector that
 * transforms every value before passing it on. The flows are cold, so each collector of each
 * public flow starts its own collection of the repository flow.
 */
package app.payment.config

import androidx.lifecycle.MutableLiveData
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.di4.Event
import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Payment
import com.garmevia.dralarix.data.model.PaymentGatewayCodes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * paymentMethod fixes which provider id every flow below tracks, and it seeds the starting webhook
 * URL.
 */
class PaymentConfigViewModel(
    val paymentMethod: PaymentProvider,
    val repository: PaymentRepository,
) : AppViewModel() {

    /**
     * Emits the PayMaya description text for the PayMaya provider and an empty string for any
     * other provider.
     */
    val descriptionFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .payMayaDescription()

    val productionFieldsFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .productionFields()

    val sandboxFieldsFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .sandboxFields()

    val gatewayNotSupportedFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .gatewayNotSupported()

    /**
     * Starts from the webhook URL of the provider passed in, or null when that provider has no
     * payment; later changes to the repository do not update it.
     */
    val webhookUrlState = MutableStateFlow<String?>(paymentMethod.payment?.webhookUrl)

    /**
     * combine waits until both sources have emitted, then recomputes on every change from either.
     * For example, checkout false gives true; checkout true with an enabled payment gives false.
     * With checkout true, a matching provider whose payment is null throws.
     */
    val disabledFlow = combine(
        repository.checkoutFlow,
        repository
            .combinedPaymentsFlow
            .providerFiltered()
            .firstMethod()
    ) { enabled, paymentMethod -> if (enabled) !paymentMethod.payment!!.enabled else true }

    /**
     * Unlike disabledFlow, a provider with a null payment yields false here instead of throwing.
     */
    val enabledFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .enabled()

    val gatewayExcludedFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .gatewayExcluded()

    val requiredFieldsMissingFlow = repository
        .combinedPaymentsFlow
        .providerFiltered()
        .firstMethod()
        .requiredFieldsMissing()

    val validationResults = MutableLiveData<Event<Boolean>>()

    /**
     * These private extensions only wrap the receiver, so each public flow reads as a chain of
     * steps.
     */
    private fun Flow<List<PaymentProvider>>.providerFiltered(): ProviderFilteredFlow {
        return ProviderFilteredFlow(this)
    }

    private fun Flow<List<PaymentProvider>>.firstMethod(): FirstMethodFlow {
        return FirstMethodFlow(this)
    }

    private fun Flow<PaymentProvider>.payMayaDescription(): PayMayaDescriptionFlow {
        return PayMayaDescriptionFlow(this)
    }

    private fun Flow<PaymentProvider>.productionFields(): ProductionFieldsFlow {
        return ProductionFieldsFlow(this)
    }

    private fun Flow<PaymentProvider>.sandboxFields(): SandboxFieldsFlow {
        return SandboxFieldsFlow(this)
    }

    private fun Flow<PaymentProvider>.gatewayNotSupported(): GatewayNotSupportedFlow {
        return GatewayNotSupportedFlow(this)
    }

    private fun Flow<PaymentProvider>.enabled(): EnabledFlow {
        return EnabledFlow(this)
    }

    private fun Flow<PaymentProvider>.gatewayExcluded(): GatewayExcludedFlow {
        return GatewayExcludedFlow(this)
    }

    private fun Flow<PaymentProvider>.requiredFieldsMissing(): RequiredFieldsMissingFlow {
        return RequiredFieldsMissingFlow(this)
    }

    inner class ProviderFilteredFlow(private val source: Flow<List<PaymentProvider>>) : Flow<List<PaymentProvider>> {
        /**
         * Each call to collect creates a new collector around the caller's collector, so
         * concurrent collectors share no state.
         */
        override suspend fun collect(collector: FlowCollector<List<PaymentProvider>>) = source
            .collect(ProviderFilteredCollector(collector))

        inner class ProviderFilteredCollector(
            private val collector: FlowCollector<List<PaymentProvider>>,
        ): FlowCollector<List<PaymentProvider>> {
            override suspend fun emit(value: List<PaymentProvider>) {
                // Filters against the enclosing view model's paymentMethod. For example, with
                // providers whose ids are A, B and A, and paymentMethod.id equal to A, both A
                // entries pass through in their original order.
                collector.emit(value.filter { it.id == paymentMethod.id })
            }
        }
    }

    inner class FirstMethodFlow(
        private val source: Flow<List<PaymentProvider>>,
    ) : Flow<PaymentProvider> {

        override suspend fun collect(collector: FlowCollector<PaymentProvider>) = source
            .collect(FirstMethodCollector(collector))

        inner class FirstMethodCollector(
            private val collector: FlowCollector<PaymentProvider>,
        ) : FlowCollector<List<PaymentProvider>> {
            override suspend fun emit(value: List<PaymentProvider>) {
                // first() throws NoSuchElementException when the filtered list is empty. This ends
                // collection of every flow built on this step, including disabledFlow through
                // combine.
                collector.emit(value.first())
            }
        }
    }

    inner class PayMayaDescriptionFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) = source
            .collect(PayMayaDescriptionCollector(collector))

        inner class PayMayaDescriptionCollector(
            private val collector: FlowCollector<CharSequence>,
        ) : FlowCollector<PaymentProvider> {
            override suspend fun emit(value: PaymentProvider) {
                // The text comes from the string resource paymaya_view_description, looked up each
                // time a provider value arrives.
                if (value.id == PaymentGatewayCodes.PAY_MAYA) {
                    collector.emit(authRepository.getString(R.string.paymaya_view_description))
                } else {
                    collector.emit("")
                }
            }
        }
    }

    inner class ProductionFieldsFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<List<Payment.PaymentField>> {

        override suspend fun collect(collector: FlowCollector<List<Payment.PaymentField>>) = source
            .collect(ProductionFieldsCollector(collector))

        inner class ProductionFieldsCollector(
            private val collector: FlowCollector<List<Payment.PaymentField>>
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // Throws when the provider has no payment. A null list is passed on as empty.
                collector.emit(value.payment!!.productionFields.orEmpty())
            }

        }
    }

    inner class SandboxFieldsFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<List<Payment.PaymentField>> {

        override suspend fun collect(collector: FlowCollector<List<Payment.PaymentField>>) = source
            .collect(SandboxFieldsCollector(collector))

        inner class SandboxFieldsCollector(
            private val collector: FlowCollector<List<Payment.PaymentField>>
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // Throws when the provider has no payment. A null list is passed on as empty.
                collector.emit(value.payment!!.sandboxFields.orEmpty())
            }

        }
    }

    inner class GatewayNotSupportedFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) = source
            .collect(GatewayNotSupportedCollector(collector))

        inner class GatewayNotSupportedCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // The list is rebuilt on every emission. The result is true for any id other than
                // PAY_MAYA or PAYMONGO and false for those two.
                val excludedMethods = listOf(
                    PaymentGatewayCodes.PAY_MAYA,
                    PaymentGatewayCodes.PAYMONGO,
                )
                collector.emit(value.id !in excludedMethods)
            }

        }
    }

    inner class EnabledFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) = source
            .collect(EnabledCollector(collector))

        inner class EnabledCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // The elvis operator turns a missing payment into false rather than an error.
                collector.emit(value.payment?.enabled ?: false)
            }
        }
    }

    inner class GatewayExcludedFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) = source
            .collect(GatewayExcludedCollector(collector))

        inner class GatewayExcludedCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // Uses the same list and test as GatewayNotSupportedCollector, so
                // gatewayExcludedFlow and gatewayNotSupportedFlow always emit equal values for the
                // same provider.
                val excludedMethods = listOf(
                    PaymentGatewayCodes.PAY_MAYA,
                    PaymentGatewayCodes.PAYMONGO,
                )
                collector.emit(value.id !in excludedMethods)
            }

        }

    }

    inner class RequiredFieldsMissingFlow(
        private val source: Flow<PaymentProvider>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) = source
            .collect(RequiredFieldsMissingCollector(collector))

        inner class RequiredFieldsMissingCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PaymentProvider> {

            override suspend fun emit(value: PaymentProvider) {
                // true when every required sandbox field has a non-blank value
                collector.emit(
                    value.payment!!.sandboxFields?.filter {
                        // A null sandbox list makes the whole expression false through the elvis
                        // operator. A list with no required fields makes it true, because all() on
                        // an empty list is true.
                        it.required
                    }?.all {
                        // Null, empty and whitespace-only values all count as unfilled. For
                        // example, required fields with values "key" and " " give false.
                        !it.value.isNullOrBlank()
                    } ?: false
                )
            }

        }

    }

}
