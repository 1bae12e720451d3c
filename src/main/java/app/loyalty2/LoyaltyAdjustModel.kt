package app.loyalty2

import androidx.lifecycle.MutableLiveData
import app.base.AppViewModel
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.loyalty.LoyaltyViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class LoyaltyAdjustModel(val customer: Customer, loyaltyViewModel: LoyaltyViewModel): AppViewModel() {
    private val loyalty = loyaltyViewModel
    val points = MutableStateFlow(0.0)
    val mode = MutableStateFlow(AdjustMode.ADD)
    /**
     * Recomputed whenever either mode or points emits. E.g. ADD with 10 entered and a balance of
     * 50 gives 60; other modes show 10. A customer without a loyalty program counts as a balance
     * of 0.
     */
    val description = mode.combine(points) { mode, points ->
        var fullPoints = points
        // In ADD mode the description shows the balance after adding the entered points
        if (mode == AdjustMode.ADD) fullPoints += customer.loyaltyProgram?.points ?:0.0
        authRepository.getString(R.string.dialog_loyalty_adjust_points_desc, fullPoints)
    }

    /** The customer as the server holds them after the update; the sheet hands it on and closes. */
    val adjusted = MutableLiveData<Event<Customer>>()

    /** Sends the entered points in the chosen mode, with [note], for the customer; a refusal shows its message. */
    fun update(note: String) {
        val mode = mode.value
        val points = points.value
        launchRequest({ loyalty.adjustPoints(customer.id, mode, points, note.trim()) }) { outcome ->
            outcome.onSuccess { adjusted.value = Event(it) }
            outcome.onFailure { postError(it.message) }
        }
    }
}
