/*
 * Loads an account-deletion checklist and a list of deletion reasons as soon as the view model is
 * built, using coroutines in viewModelScope. The loaded checklist goes into a state flow, and the
 * other public flows are derived from it. For each kind of issue, a flow emits a show flag paired
 * with a formatted message. Another flow picks the summary heading, and another tells whether
 * deletion is allowed. The reason rows are split into two parallel string lists.
 */
package app.accountdelete

import account.AccountRepository
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery4.ShopRepository
import app.di4.onFailure
import app.di4.onSuccess
import com.google.gson.internal.x_2
import kotlinx.coroutines.launch
import app.core.error.AppException
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AccountDeletionChecklist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class AccountDeleteViewModel: AppViewModel() {
    internal val backend: AccountRepository by x_2.a(AccountRepository::class.java)
    internal val shopRepository: ShopRepository by x_2.a(ShopRepository::class.java)
    enum class State { DATA, ERROR }

    val state = MutableStateFlow<State?>(null)
    val checklist = MutableStateFlow<AccountDeletionChecklist?>(null)

    /**
     * Emits nothing until a checklist arrives. For example, 3 unfulfilled orders gives true paired
     * with the string formatted with 3, and 0 gives false.
     */
    val unfulfilledOrders = checklist.filterNotNull().map { checklist ->
        val message = String.format(
            authRepository.getString(R.string.account_delete_unfulfilled_orders),
            checklist.totalUnfulfilledOrders,
        )
        (checklist.totalUnfulfilledOrders > 0) to message
    }

    val incompletePayouts = checklist.filterNotNull().map { checklist ->
        val message = String.format(
            authRepository.getString(R.string.account_delete_incomplete_payouts),
            checklist.totalIncompletePayouts,
        )
        (checklist.totalIncompletePayouts > 0) to message
    }

    val incompleteRefunds = checklist.filterNotNull().map { checklist ->
        val message = String.format(
            authRepository.getString(R.string.account_delete_incomplete_refunds),
            checklist.totalIncompleteRefunds,
        )
        (checklist.totalIncompleteRefunds > 0) to message
    }

    /**
     * The no-issues text is chosen only when all three counts are zero; any nonzero count selects
     * the issues heading.
     */
    val issuesMessage = checklist.filterNotNull().map { checklist ->
        if (checklist.totalUnfulfilledOrders == 0 && checklist.totalIncompletePayouts == 0 && checklist.totalIncompleteRefunds == 0) {
            authRepository.getString(R.string.no_issues_found)
        } else {
            authRepository.getString(R.string.found_the_following_issues)
        }
    }

    /**
     * Not filtered for null, so this emits false before the checklist loads and after a failed
     * load.
     */
    val canDelete = checklist.map { it?.canDeleteAccount ?: false }

    // First and second column of each loaded row, empty where a row is too short
    var labels: List<String> = emptyList()
    var values: List<String> = emptyList()

    fun getDeletionChecklist() {
        viewModelScope.launch { backend.fetchAccount()
            .onSuccess { result: AccountDeletionChecklist ->
                checklist.value = result
                state.value = State.DATA
            }
            .onFailure { error: AppException ->
                state.value = State.ERROR
                postError(error.message)
            } }
    }

    fun getDeletionReasons() {
        viewModelScope.launch { backend.fetchOptions()
            .onSuccess { rows: List<List<String>> ->
                labels = rows.map { it.firstOrNull() ?: "" }
                // Both lists map the same rows in order, so labels and values stay index-aligned;
                // a one-element row gives its label and an empty value.
                values = rows.map { it.getOrNull(1) ?: "" }
            } }
    }

    // The screen opens with the checklist and the reasons loading; "try again" reloads the checklist.
    init {
        // Each call only launches a coroutine, so both loads run concurrently and may finish in
        // either order.
        getDeletionChecklist()
        getDeletionReasons()
    }
}
