/*
 * Sets up a one-step tour for adding a payment method. Progress is kept in its own private
 * preferences file, and the step text comes from string resources.
 */
package app.tour

import android.content.Context
import android.content.SharedPreferences
import app.core.resource.ResourceProvider
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R

class PaymentMethodTour(
    context: Context,
    private val resources: ResourceProvider,
) : DeliveryFormFragment(context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "dralarix_tour_payment_method",
        Context.MODE_PRIVATE
    )

    private val tourSteps: List<Pair<AccountType, String>> = listOf(
        AccountType.add_payment_method to resources.getString(R.string.tour_add_payment_method_text)
    )

    override fun preferences(): SharedPreferences = prefs

    override fun steps(): List<Pair<AccountType, String>> = tourSteps

    /**
     * Placed after the member initializers, so prefs and tourSteps exist when initialize() runs.
     */
    init {
        initialize()
    }
}
