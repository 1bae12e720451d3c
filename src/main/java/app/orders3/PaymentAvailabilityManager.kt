/*
 * Decides whether a payment type can be offered by combining a feature rule, the payment settings,
 * the bank account and the cached store's country. refresh() writes a pair into a private state.
 * enabledFlow merges that pair with the rule result, and isPaymentEnabled reads the merged pair
 * without suspending. Both shared flows start eagerly in GlobalScope, so they begin collecting at
 * construction and this class never cancels them.
 */
package app.orders3

import app.di4.onSuccess
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.payment.PaymentProvider
import com.garmevia.dralarix.data.model.BankDetail
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

class PaymentAvailabilityManager(
    private val settingsRepository: PaymentRepository,
    private val methodsRepository: ShopRepository,
    private val addressRepository: StoreRepository
) {

    /**
     * The value is null until boxesFlow emits its first value.
     */
    val paymentStateFlow: StateFlow<PaymentProvider?> =
        settingsRepository.boxesFlow
            .stateIn(GlobalScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * The result is true only when the rule flow emits true and a payment state has arrived; for
     * example, rule true with the state still null gives false.
     */
    val combinedFlow: Flow<Boolean> = combine(
        methodsRepository.buildCountryRulesFlow(FeatureFlags.PAYMENT_METHODS, FeatureFlags.FEAT_DRALARIX_PAY),
        paymentStateFlow
    ) { pluginEnabled, dralaRixPaymentInfo ->
        pluginEnabled && dralaRixPaymentInfo != null
    }

    /**
     * The first part means the store's country supports the payment type. The second part also
     * needs a bank account state and an enabled payment. Only refresh() writes this pair.
     */
    private val enabledState: MutableStateFlow<Pair<Boolean, Boolean>> =
        MutableStateFlow(Pair(false, false))

    /**
     * Only the first part is gated by combinedFlow, and the second is passed through. For example,
     * combinedFlow false with state (true, true) gives (false, true).
     */
    val enabledFlow: StateFlow<Pair<Boolean, Boolean>> =
        combinedFlow.combine(enabledState) { paymentAvailabilityFlow, paymentAvailability ->
            Pair(
                paymentAvailabilityFlow && paymentAvailability.first,
                paymentAvailability.second
            )
        }.stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            initialValue = Pair(false, false)
        )

    /**
     * This gives false until both parts are true, which includes the initial (false, false).
     */
    val isPaymentEnabled: Boolean
        get() = enabledFlow.value.let {
            val (shopAvailability, isSelectedCountryPayDralarixEnabled) = it
            shopAvailability && isSelectedCountryPayDralarixEnabled
        }

    var selectedCountry: BankDetail? = null

    /** The delivery screen while it is shown, else null; a deep link waits for it before it posts its event. */
    var activeScreen: Any? = null

    /**
     * The flow being collected is built from a StateFlow, so collectLatest never completes.
     * refresh therefore suspends until its caller's coroutine is cancelled. The two fetches run
     * once, before collecting starts.
     */
    suspend fun refresh() {
        settingsRepository.fetchBankAccount()
        settingsRepository.loadCustomPayments()
        combine(paymentStateFlow, settingsRepository.bankAccountState) { p, b ->
            Pair(p, b)
        }
            .collectLatest { pair ->
            val (paymentState, bankAccountState) = pair
            // A new payment or bank-account value cancels this fetch if it is still running and
            // starts another.
            methodsRepository.fetchSellerCategories()
                .onSuccess { countries ->
                    val country = countries.find { detail ->
                        detail.code == addressRepository.getCachedStore()?.country
                    }
                    // This is false if no category matches the cached store's country or the match
                    // lists no payment types.
                    val isSelectedCountryPayDralarixEnabled =
                        country?.paymentTypes?.contains(PaymentMethods.DRALARIX_PAY) == true
                    val bankAccountNotEmpty = paymentState?.payment?.enabled == true
                    // Writes the pair when the country supports the payment type; otherwise the
                    // pair is reset to disabled.
                    if (isSelectedCountryPayDralarixEnabled)
                        enabledState.value = Pair(
                            true,
                            bankAccountState != null && bankAccountNotEmpty
                        )
                    else
                        enabledState.value = Pair(false, false)
                    // This is set on every successful fetch in both branches, from the
                    // bank-account state and not from the matched country.
                    selectedCountry = bankAccountState
                }
        }
    }
}
