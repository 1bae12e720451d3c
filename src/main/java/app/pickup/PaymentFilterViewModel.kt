/*
 * Holds the editable state of one instruction's settings: active flag, instruction text, whether
 * to show a preparation time, its value, and the selected payment methods. Initial values come
 * from the passed Instruction, or from defaults when it is null. A mediator recomputes form
 * validity whenever text, time or the show flag changes. At creation the view model collects all
 * payments and keeps only those named in the settings. saveSettings builds a new Instruction from
 * its arguments and the kept payments, then posts a reload or error outcome.
 */
package app.pickup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart.DownloadRepository
import app.cart.TableStatusRepository
import app.delivery4.PaymentRepository
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.core.resource.ShopPreferences
import app.orders3.PaymentAvailabilityManager
import app.payment.PaymentProvider
import app.analytics.Analytics
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Instruction
import com.google.gson.internal.x_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaymentFilterViewModel(
    val paymentSettings: Instruction?,
    private val resourceProvider: IntercomLauncher,
    val paymentRepository: TableStatusRepository,
    val orderRepository: DownloadRepository,
    val configRepository: ShopPreferences,
    private val sessionRepository: PaymentRepository,
    private val analytics: Analytics,
) : AppViewModel() {
    var isStarted = false
    val configLoader = x_2.a(PaymentAvailabilityManager::class.java)

    /**
     * Computed once at construction, so later edits to instruction do not change it; a null or
     * blank instruction gives false.
     */
    val hasInstruction = !paymentSettings?.instruction.isNullOrBlank()
    val isActive = MutableLiveData(paymentSettings?.isActive ?: true)
    val isSaving = MutableLiveData(Event(false))
    val exportFile = MutableLiveData<Event<File>>()
    val reloadEvent = MutableLiveData(Event(false))

    /**
     * Show preparation time
     */
    val showPreparationTime = MutableLiveData(paymentSettings?.showPreparationTime ?: false)
    /**
     * Both names refer to the same LiveData object, so a write through either reaches the same
     * observers.
     */
    val showPreparationTimeData = showPreparationTime

    /**
     * Instruction text
     */
    val instruction = MutableLiveData(paymentSettings?.instruction ?: "")
    val instructionData = instruction

    /**
     * Preparation time value
     */
    val preparationTime = MutableLiveData(paymentSettings?.preparationTime?.take(5) ?: "00:30")
    val preparationTimeData = preparationTime

    init {
        // Instance that is never kept
        MutableLiveData<Any>()
    }

    /**
     * Selected payment methods
     */
    val paymentItems = MutableStateFlow<List<PaymentProvider>>(emptyList())

    /**
     * An empty selection shows the all-methods text; otherwise labels are joined with the default
     * ", " separator, e.g. "Cash, Card".
     */
    val paymentLabel: Flow<String> = paymentItems.map { items ->
        if (items.isEmpty()) {
            authRepository.getString(
                R.string.all_payment_methods
            )
        } else {
            items.joinToString { it.label }
        }
    }

    /**
     * Indicates that the form is filled correctly
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        addSource(instructionData) { instruct ->
            value = isValid(showPreparationTimeData.value, instruct, preparationTimeData.value)
        }
        addSource(preparationTimeData) { preparationTime ->
            value = isValid(showPreparationTimeData.value, instructionData.value, preparationTime)
        }
        addSource(showPreparationTimeData) { showPreparationTime ->
            value = isValid(showPreparationTime, instructionData.value, preparationTimeData.value)
        }
    }

    init {
        // Runs on the IO dispatcher so the refresh stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            configLoader.value.refresh()
        }

        viewModelScope.launch {
            // Custom payments come first, then standard ones; when the settings are null both id
            // lists are empty and nothing is selected.
            sessionRepository.combinedPaymentsFlow.collectLatest { items ->
                paymentItems.value =
                    items.filter { it.customPayment != null }.filter {
                        val customPaymentTypes = paymentSettings?.customPaymentTypes ?: emptyList()
                        it.customPayment?.id in customPaymentTypes
                    } + items.filter { it.payment != null }.filter {
                        val paymentTypes = paymentSettings?.paymentTypes ?: emptyList()
                        it.payment?.paymentType in paymentTypes
                    }
            }
        }
    }

    /**
     * Must be called from a coroutine because the repository update suspends; the customPayment
     * filter above the !! ensures it is non-null.
     */
    suspend fun saveSettings(
        showPreparationTime: Boolean,
        instruction: String,
        time: String,
        isActive: Boolean
    ) {
        val paymentSettings = Instruction(
            instruction = instruction,
            isActive = isActive,
            preparationTime = time,
            showPreparationTime = showPreparationTime,
            paymentTypes = paymentItems.value.filter { it.payment != null }
                .map { it.id },
            customPaymentTypes = paymentItems.value.filter { it.customPayment != null }
                .map { it.customPayment!!.id },
        )
        val result = paymentRepository.updateItemAndEmit(paymentSettings)
        // A failure clears isSaving and then runs the error handler; only success sets reloadEvent
        // to true.
        result.onFailure { isSaving.value = Event(false) }
        result.onFailure(ErrorToastLambda(this))
        result.onSuccess { reloadEvent.value = Event(true) }
    }

    companion object {
        /**
         * With instruction "Ring bell" and showPreparationTime true, "0:30" fails (length 4) and
         * "00:30" passes; when the flag is false or null the time is ignored.
         */
        fun isValid(
            showPreparationTime: Boolean?,
            instruction: String?,
            value: String?
        ): Boolean {
            return !instruction.isNullOrBlank() &&
                    (showPreparationTime != true || (!value.isNullOrBlank() && value.length == 5))
        }
    }
}
