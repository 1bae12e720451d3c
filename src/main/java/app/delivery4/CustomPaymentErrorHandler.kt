package app.delivery4

import android.util.Log
import app.core.error.AppException

/**
 * Runs when setting a custom payment active fails: customPaymentsState keeps the entries as they
 * were (the server did not change them), and the failure is logged.
 */
class CustomPaymentErrorHandler(
    private val repository: PaymentRepository
) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        Log.e("log error", "custom payment not updated (${repository.customPaymentsState.value.size} kept): $error")
    }
}
