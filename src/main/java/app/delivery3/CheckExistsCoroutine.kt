/*
 * Returns true only when the bank account fetch's success callback sees a non-null value,
 * otherwise false.
 */
package app.delivery3

import home.HomeViewModel
import app.di4.onSuccess

suspend fun checkExistsCoroutine(viewModel: HomeViewModel): Boolean {

    var exists = false

    viewModel.schedulerRepository.fetchBankAccount().onSuccess { exists = it != null }

    return exists
}
