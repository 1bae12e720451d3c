package app.loyalty2

import app.base.AppViewModel
import app.customer.CustomerRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class LoyaltyAdjustModel(val customer: Customer, repository: CustomerRepository): AppViewModel() {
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
}
