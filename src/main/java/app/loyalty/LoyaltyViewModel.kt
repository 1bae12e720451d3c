package app.loyalty

import api.ApiService
import app.loyalty2.AdjustMode
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.LoyaltyAdjustRequest

/**
 * A customer's loyalty points on the server, as the adjust sheet (app.loyalty2.LoyaltyAdjustModel)
 * changes them: points added to the balance or set as the balance, with the shop's note.
 */
class LoyaltyViewModel(private val api: ApiService) {

    /** Sends the adjustment; the server answers with the customer and the new balance. */
    suspend fun adjustPoints(customerId: Long, mode: AdjustMode, points: Double, note: String): Customer =
        api.adjustLoyaltyPoints(customerId, LoyaltyAdjustRequest(mode.name, points, note))
}
