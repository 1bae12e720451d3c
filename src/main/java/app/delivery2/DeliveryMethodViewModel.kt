/*
 * Backs a form for creating or editing one delivery method. The constructor inputs seed the form:
 * a non-null deliveryMethod prefills the LiveData fields, while flatRate blanks them and forces
 * the flat-rate type. deliveryTypeState is the one source from which the private inner Flow
 * classes derive the label, the hint and the type flags, and selectedPaymentTypes feeds the
 * payment summary. The init block launches two coroutines in viewModelScope and then starts the
 * navigator's onboarding delivery step. One coroutine picks the delivery time once times load; the
 * other narrows the shared payment providers to those stored on the edited method.
 */
package app.delivery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart.DeliveryMethodRepository
import app.core.resource.ShopPreferences
import app.delivery.deliveryInfoText
import app.delivery4.PaymentRepository
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.payment.PaymentProvider
import app.tour.CustomDeliveryTour
import app.tour.DeliveryFormFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.Delivery.DeliveryType
import com.garmevia.dralarix.data.model.DeliveryTime
import coroutine.OrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Most form fields are MutableLiveData holding text as the user typed it, so numeric fields are
 * parsed only in isValid.
 */
class DeliveryMethodViewModel(
    val deliveryMethod: Delivery?,
    flatRate: Boolean,
    val repository: DeliveryMethodRepository,
    val settings: ShopPreferences,
    val navigator: CustomDeliveryTour,
    val deliveryTypeSource: PaymentRepository,
    val actionHandler: IntercomLauncher,
    orderRepository: OrderRepository,
) : AppViewModel() {
    /**
     * Fixed at construction because deliveryMethod is a val; DeliveryEnabledFlow and the
     * delivery-time preselection in init rely on it.
     */
    val hasDeliveryMethod = this.deliveryMethod != null
    val deliveryTimeLabel: LiveData<String>
    /**
     * flatRate overrides the edited method's type; with flatRate false and no method, the form
     * still starts on FLAT_RATE.
     */
    val deliveryTypeState: MutableStateFlow<DeliveryType> = MutableStateFlow(
        if (flatRate) {
            DeliveryType.FLAT_RATE
        } else {
            this.deliveryMethod?.type ?: DeliveryType.FLAT_RATE
        },
    )
    val deliveryMethodState: MutableStateFlow<Delivery?> = MutableStateFlow(this.deliveryMethod)
    val errorMessage2 = MutableLiveData("")

    /**
     * Index order matters here and in typeLabels: 0 is flat rate, 1 free, 2 quoted after order,
     * matching labelFor and the index-0 defaults used by title and description.
     */
    val typeDescriptions: List<String> =
        listOf(
            this.authRepository.getString(R.string.delivery_type_flat_rate_desc),
            this.authRepository.getString(R.string.delivery_type_free_desc),
            this.authRepository.getString(R.string.delivery_type_quoted_after_order_desc),
        )
    val typeLabels: List<String> =
        listOf(
            this.authRepository.getString(R.string.delivery_type_flat_rate),
            this.authRepository.getString(R.string.delivery_type_free),
            this.authRepository.getString(R.string.delivery_type_quoted_after_order),
        )
    val labelFlow: Flow<String> = DeliveryTypeLabelFlow(deliveryTypeState)
    val hintFlow: Flow<String> = DeliveryHintFlow(deliveryTypeState)
    /**
     * Example: with enabled true, an active method gives false and an inactive or absent one gives
     * true; with enabled false the result is true whatever the method. It re-emits whenever either
     * source changes, once both have produced a value.
     */
    val combinedFlow: Flow<Boolean> =
        combine(
            orderRepository.enabledFlow(), deliveryMethodState,
        ) { enabled: Boolean, method: Delivery? ->
            if (enabled) {
                method == null || !method.isActive
            } else {
                true
            }
        }
    val quoteAfterOrderFlow: Flow<Boolean> = QuoteAfterOrderFlow(deliveryTypeState)
    val flatRateFlow: Flow<Boolean> = FlatRateFlow(deliveryTypeState)
    /**
     * flatRate leaves the title blank; otherwise it takes the edited title, or the flat-rate label
     * for a new method.
     */
    val title =
        MutableLiveData(
            if (flatRate) "" else this.deliveryMethod?.title ?: typeLabels[0],
        )
    val description =
        MutableLiveData(
            if (flatRate) {
                ""
            } else {
                this.deliveryMethod?.description ?: typeDescriptions[0]
            },
        )
    /**
     * Text for the input field, built from the stored value's toString; blank for a new method or
     * in flat-rate mode.
     */
    val amount =
        MutableLiveData(
            if (flatRate || this.deliveryMethod == null) {
                ""
            } else {
                this.deliveryMethod.amount.toString()
            },
        )
    val minimumPurchase =
        MutableLiveData(
            if (flatRate || this.deliveryMethod == null) {
                ""
            } else {
                this.deliveryMethod.minimumPurchaseAmount.toString()
            },
        )
    /**
     * Starts from the repository's cached times and is overwritten in init once loadDeliveryTimes
     * returns its list.
     */
    val deliveryTime = MutableLiveData<DeliveryTime?>(this.repository.deliveryTimes.firstOrNull())
    /**
     * A new method starts out active.
     */
    val isActive = MutableLiveData(
        if (this.deliveryMethod != null) {
            this.deliveryMethod.isActive
        } else {
            true
        },
    )
    /**
     * True only when combinedFlow is true and an existing method is being edited; for a new method
     * it is always false.
     */
    val deliveryEnabledFlow: Flow<Boolean> = DeliveryEnabledFlow(combinedFlow)
    val validationError = MutableLiveData<String>()

    // True only while neither of the two error values is set.
    val validityFlow: Flow<Boolean> =
        combine(
            *arrayOf<Flow<String?>>(validationError.asFlow(), this.errorMessage2.asFlow()),
        ) { errors -> errors.all { it == null } }
    /**
     * Re-parses the typed text on each change; blank or unparsable text counts as 0.0, so amount
     * "abc" with minimum "20" gives deliveryInfoText(type, 0.0, 20.0). The !! assumes neither
     * field is ever set to null.
     */
    val isValid =
        combine(
            this.deliveryTypeState,
            this.amount.asFlow(),
            this.minimumPurchase.asFlow(),
        ) { deliveryType: DeliveryType, amountText: String?, minPurchaseText: String? ->
            deliveryInfoText(
                deliveryType,
                amountText!!.toDoubleOrNull() ?: 0.0,
                minPurchaseText!!.toDoubleOrNull() ?: 0.0,
            )
        }.asLiveData()
    /**
     * Starts empty, which PaymentSummaryFlow shows as all payment methods, until the provider
     * collector in init fills it.
     */
    val selectedPaymentTypes: MutableStateFlow<List<PaymentProvider>> = MutableStateFlow(emptyList())
    val paymentSummaryFlow: Flow<String> = PaymentSummaryFlow(selectedPaymentTypes)
    /**
     * Resolved from Koin's global context on first read, not at construction; a null symbol
     * becomes an empty string.
     */
    val currencySymbol: Lazy<String> = lazy { GlobalContext.get().get<Currency2>().symbol.orEmpty() }
    val navigationFlow: StateFlow<Pair<DeliveryFormFragment.AccountType, String>?> = this.navigator.state

    init {
        this.deliveryTimeLabel =
            this.deliveryTime.map { time -> time?.label ?: "" }
        viewModelScope.launch {
            repository.loadDeliveryTimes().onSuccess { times: List<DeliveryTime> ->
                // Preselect the time saved on the edited method, falling back to the first one.
                deliveryTime.value =
                    if (hasDeliveryMethod) {
                        // hasDeliveryMethod ensures deliveryMethod is non-null here; if the saved
                        // value matches none of the loaded times, the first is used, and an empty
                        // list yields null.
                        times.firstOrNull { it.value == deliveryMethod!!.deliveryTime } ?: times.firstOrNull()
                    } else {
                        times.firstOrNull()
                    }
            }
        }
        viewModelScope.launch {
            // collectLatest cancels the previous block when a new provider list arrives, so only
            // the newest list sets the selection.
            deliveryTypeSource.combinedPaymentsFlow.collectLatest { providers: List<PaymentProvider> ->
                // Keep only the providers already enabled on the edited delivery method.
                val customProviders =
                    providers
                        .filter { it.customPayment != null }
                        .filter { provider ->
                            (deliveryMethod?.customPaymentTypes ?: emptyList())
                                .contains(provider.customPayment?.id)
                        }
                // Standard providers are matched by paymentType, custom ones by customPayment id;
                // custom ones come first in the combined list.
                val standardProviders =
                    providers
                        .filter { it.payment != null }
                        .filter { provider ->
                            (deliveryMethod?.paymentTypes ?: emptyList())
                                .contains(provider.payment?.paymentType)
                        }
                // With no edited method, both filters yield nothing, so the selection stays empty.
                selectedPaymentTypes.value = customProviders + standardProviders
            }
        }
        // Runs during construction, after both coroutines have been launched.
        this.navigator.startStep(DeliveryFormFragment.AccountType.onboarding_setup_delivery)
    }

    /** Saves the form: creates the method, or updates the one being edited. */
    fun save() {
        // A null title or description is sent as an empty string; the save runs in viewModelScope,
        // so it is cancelled if the view model is cleared.
        viewModelScope.launch { saveDeliveryMethod(title.value.orEmpty(), description.value.orEmpty()) }
    }

    /**
     * Any type other than FLAT_RATE and FREE_SHIPPING, including QUOTE_AFTER_ORDER, falls to the
     * third label.
     */
    fun labelFor(type: DeliveryType): String =
        when (type) {
            DeliveryType.FLAT_RATE -> typeLabels[0]
            DeliveryType.FREE_SHIPPING -> typeLabels[1]
            else -> typeLabels[2]
        }

    /**
     * Cold flow: each collector re-collects deliveryTypeState, which first replays its current
     * value, so the label is available at once.
     */
    private inner class DeliveryTypeLabelFlow(
        private val source: Flow<DeliveryType>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            this@DeliveryTypeLabelFlow.source.collect { type: DeliveryType ->
                collector.emit(labelFor(type))
            }
        }
    }

    /**
     * Looks up the hint string on every emission rather than caching it; any type other than
     * FLAT_RATE and FREE_SHIPPING gets the quoted-after-order hint.
     */
    private inner class DeliveryHintFlow(
        private val source: Flow<DeliveryType>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            this@DeliveryHintFlow.source.collect { type: DeliveryType ->
                collector.emit(
                    when (type) {
                        DeliveryType.FLAT_RATE -> this@DeliveryMethodViewModel.authRepository.getString(R.string.delivery_flat_rate_hint)
                        DeliveryType.FREE_SHIPPING -> this@DeliveryMethodViewModel.authRepository.getString(R.string.delivery_free_delivery_hint)
                        else -> this@DeliveryMethodViewModel.authRepository.getString(R.string.delivery_quoted_after_order_hint)
                    },
                )
            }
        }
    }

    /**
     * FREE_SHIPPING makes both this flow and FlatRateFlow emit false.
     */
    private inner class QuoteAfterOrderFlow(
        private val source: Flow<DeliveryType>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            this@QuoteAfterOrderFlow.source.collect { type: DeliveryType ->
                collector.emit(
                    type == DeliveryType.QUOTE_AFTER_ORDER,
                )
            }
        }
    }

    private inner class FlatRateFlow(
        private val source: Flow<DeliveryType>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            this@FlatRateFlow.source.collect { type: DeliveryType ->
                collector.emit(
                    type == DeliveryType.FLAT_RATE,
                )
            }
        }
    }

    private inner class DeliveryEnabledFlow(
        private val source: Flow<Boolean>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            this@DeliveryEnabledFlow.source.collect { enabled: Boolean ->
                collector.emit(
                    enabled && this@DeliveryMethodViewModel.hasDeliveryMethod,
                )
            }
        }
    }

    private inner class PaymentSummaryFlow(
        private val source: Flow<List<PaymentProvider>>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            this@PaymentSummaryFlow.source.collect { list: List<PaymentProvider> ->
                collector.emit(
                    if (list.isEmpty()) {
                        this@DeliveryMethodViewModel.authRepository.getString(R.string.all_payment_methods)
                    } else {
                        // joinToString uses its default ", " separator, so providers labelled Cash
                        // and Card show as "Cash, Card".
                        list.joinToString { it.label }
                    },
                )
            }
        }
    }
}
