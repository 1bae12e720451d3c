/*
 * Sets up a two-step tour for the custom delivery form. Each step pairs an AccountType with text
 * from string resources, and progress is stored in the tour's own private preferences file. Both
 * are handed to the base class through overrides.
 */
package app.tour

import android.content.Context
import android.content.SharedPreferences
import app.core.resource.ResourceProvider
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R

class CustomDeliveryTour(
    context: Context,
    private val resources: ResourceProvider,
) : DeliveryFormFragment(context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "dralarix_tour_custom_delivery",
        Context.MODE_PRIVATE
    )

    private val tourSteps: List<Pair<AccountType, String>> = listOf(
        AccountType.delivery_select_type to resources.getString(R.string.tour_delivery_select_type_text),
        AccountType.delivery_minimum_purchase_amount to resources.getString(R.string.tour_delivery_minimum_purchase_amount_text)
    )

    override fun preferences(): SharedPreferences = prefs

    override fun steps(): List<Pair<AccountType, String>> = tourSteps

    /**
     * Runs after prefs and tourSteps are assigned, because Kotlin runs initializers and init
     * blocks in declaration order.
     */
    init {
        initialize()
    }
}
