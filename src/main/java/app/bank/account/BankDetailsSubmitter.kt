/*
 * Checks that a bank, an account number and an account name are set on BankAccountViewModel, then
 * adds or updates the account through it. HTTP failures become either field errors or a posted
 * message. Loading starts before the checks and stops on each normal exit, including the early
 * returns.
 */
package app.bank.account

import app.base.ViewUtils
import app.core.error.HttpErrorException
import app.di4.onFailure
import org.json.JSONObject

class BankDetailsSubmitter(
    private val viewModel: BankAccountViewModel
) {

    suspend fun submit() {

        viewModel.startLoading()

        val bankId = viewModel.selectedBank.value?.id
        val accountNumber = viewModel.accountNumber.value
        val accountName = viewModel.accountName.value

        // With no selected bank the submit ends quietly: loading stops and no error is posted.
        if (bankId == null) {
            viewModel.stopLoading()
            return
        }

        // An empty account number or name ends it the same way; only emptiness is tested here.
        if (accountNumber.isEmpty() || accountName.isEmpty()) {
            viewModel.stopLoading()
            return
        }

        // An existing account state means the details are updated instead of added
        val result = if (viewModel.accountState.value != null) {
            viewModel.updateBankAccount(
                bankId, accountNumber, accountName
            )
        } else {
            viewModel.addBankAccount(
                bankId, accountNumber, accountName
            )
        }

        result.onFailure { exception ->
            when (exception) {

                is HttpErrorException -> {

                    runCatching {
                        val json = JSONObject(exception.body)

                        val key = "bank_account_number"

                        // A body like {"bank_account_number": ["..."]} fills bankName through
                        // ViewUtils.toSlugList, and any other JSON posts the exception message. A
                        // body that is not JSON is absorbed by runCatching.
                        if (json.has(key)) {
                            viewModel.bankName.value =
                                ViewUtils.toSlugList(
                                    json.optJSONArray(key)
                                )
                        } else {
                            viewModel.postError(
                                exception.message
                            )
                        }
                    }
                }

                else -> {
                    viewModel.postError(
                        exception.message
                    )
                }
            }
        }

        viewModel.stopLoading()
    }
}
