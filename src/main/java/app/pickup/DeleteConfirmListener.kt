/*
 * Runs when the user confirms deleting the pickup. It closes the dialog, then in a view-model
 * coroutine either blocks the delete or calls the repository. On success it logs the deletion and
 * clears local data, and loading is shown throughout.
 */
package app.pickup

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val fragment: PickupFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        fragment.viewModel.apply {
            viewModelScope.launch {
                startLoading()

                // An active pickup with payment enabled and an instruction cannot be deleted, so a
                // saving event fires instead. Loading must be stopped here because the early
                // return skips the final stopLoading.
                if (isActive.value == true && configLoader.value.isPaymentEnabled && hasInstruction) {
                    isSaving.value = Event(true)
                    stopLoading()

                    return@launch
                }

                val result = paymentRepository.deletePickup()

                result.onFailure {
                    postError(it.message)
                }

                result.onSuccess {
                    Analytics.logEvent(AnalyticsEvent.PICKUP_DELETED, emptyMap())
                    clearData()
                }

                // This is reached after either outcome, so loading ends whether the delete failed
                // or succeeded.
                stopLoading()
            }
        }
    }
}
