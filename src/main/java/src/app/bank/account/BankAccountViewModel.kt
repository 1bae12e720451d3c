package app.bank.account

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Bank
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for the bank account payouts screen.
 */
class BankAccountViewModel(
    val repository: PaymentRepository,
    storeRepository: StoreRepository,
    tableStatusRepository: TableStatusRepository,
    shopRepository: ShopRepository,
) : AppViewModel() {

    val accountState = repository.bankAccountState

    /** A list of [Bank]s from which users can choose the ones they want to use for transactions. */
    val bankList = repository.savedCardsState.toStateFlow(emptyList())

    /** The [Bank] currently selected by the user. */
    val selectedBank = MutableStateFlow<Bank?>(null)

    /** The account number of the bank account the user wants to link. */
    val accountNumber = MutableStateFlow(accountState.value?.bankAccountNumber ?: "")

    val bankName = MutableStateFlow("")

    /** The account name of the bank account the user wants to link. */
    val accountName = MutableStateFlow(accountState.value?.bankAccountName ?: "")

    /** Whether the entered details are complete and differ from the saved account. */
    val hasChanges =
        combine(selectedBank, accountNumber, accountName) { bank, number, name ->
            when {
                // Incomplete input never counts as a change, and the number needs at least 7
                // characters.
                bank == null || name.isEmpty() || number.length <= 6 -> false
                // True when nothing is saved yet, the saved account has no bank, or the chosen
                // bank differs from the saved one.
                accountState.value?.disbursementBank?.let { bank.id != it.id } != false -> true

                // With the same bank and name, it is a change only if the number differs.
                name == accountState.value?.bankAccountName ->
                    number != accountState.value?.bankAccountNumber

                else -> true
            }
        }

    /** The text displayed on this screen's submission button. */
    val buttonTextFlow =
        accountState.map {
            authRepository.getString(if (it == null) R.string.connect else R.string.update)
        }

    val paymentProvider: StateFlow<PaymentProvider?> = repository.boxesFlow.toStateFlow(null)

    /** Whether payments are enabled for the current provider. */
    private val verifiedFlow =
        paymentProvider.map { provider -> provider?.payment?.enabled == true }

    /**
     * Editing requires payments to be enabled and a saved account to exist.
     */
    val canEditFlow = combine(verifiedFlow, accountState) { verified, state ->
        verified && state != null
    }

    /**
     * Saving is blocked only while a checkout runs with payments enabled.
     */
    val canSaveFlow = combine(repository.checkoutFlow, verifiedFlow) { checkingOut, verified ->
        !checkingOut || !verified
    }

    /**
     * A missing KYC profile counts as approved, and the flow reads true before its first value
     * arrives.
     */
    val approvedFlow =
        repository.verificationState.map { kyc -> kyc == null || kyc.status == KycProfile.KycStatus.APPROVED }.toStateFlow(true)

    val cardsApprovedFlow =
        repository.verificationState.map { kyc -> kyc == null || kyc.areCardsApproved() }.toStateFlow(true)

    val pendingSave = MutableStateFlow(Event("").apply { getContentIfNotHandled() })

    init {
        viewModelScope.launch {
            // Overwrites anything typed before the fetch returns, and a null result clears both
            // fields.
            repository.fetchBankAccount().onSuccess { bankDetail ->
                accountName.value = bankDetail?.bankAccountName ?: ""
                accountNumber.value = bankDetail?.bankAccountNumber ?: ""
            }
        }
        viewModelScope.launch { repository.fetchPaymentOptions() }
        viewModelScope.launch {
            // With a saved account, selects its bank, or null if the list lacks it; otherwise
            // defaults to the first bank. This re-runs on every list or account emission and
            // overwrites the user's pick.
            bankList.combine(accountState) { list, bankAccount ->
                if (bankAccount != null) {
                    selectedBank.value = list.find { it.id == bankAccount.disbursementBank?.id }
                } else {
                    // An empty list leaves the current selection unchanged.
                    list.firstOrNull()?.let { selectedBank.value = it }
                }
            }.collect()
        }
    }

    /** Save the user's bank details to their account. */
    suspend fun addBankAccount(bankId: Int, accountNumber: String, accountName: String) =
        repository.saveBankAccount(bankId, accountNumber, accountName).apply {
            onSuccess(BankDetailsAddedHandler(this@BankAccountViewModel))
            onFailure(PaymentFailureHandler)
        }

    /** Update the existing bank details in this user's account. */
    suspend fun updateBankAccount(bankId: Int, accountNumber: String, accountName: String) =
        repository.updateBankAccount(accountState.value!!.id, bankId, accountNumber, accountName).apply {
            onSuccess(BankDetailsUpdatedHandler(this@BankAccountViewModel))
            onFailure(BankDetailsUpdateFailureHandler)
        }

    /** The connect/update button: sends the entered bank details (BankDetailsSubmitter). */
    suspend fun connectDralarixPay() = BankDetailsSubmitter(this).submit()

    /** The menu's disable item: switches Dralarix Pay off (DisablePaymentAction). */
    suspend fun disableDralarixPay() = DisablePaymentAction(this).disable()
}
