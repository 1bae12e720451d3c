/*
 * Sets up a nine-step tour over the demo order screens, with progress kept in its own private
 * preferences file. Unlike the other tours, it overrides isSkipped, isStarted and markStarted.
 * These read and write their flags directly in that file under the keys is_skipped and is_started,
 * so their answers depend only on those two keys.
 */
package app.tour

import android.content.Context
import android.content.SharedPreferences
import app.core.resource.ResourceProvider
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R

class DemoOrderTour(
    context: Context,
    private val resources: ResourceProvider,
) : DeliveryFormFragment(context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "dralarix_tour_demo_order",
        Context.MODE_PRIVATE
    )

    /**
     * The start-dialog step carries no resource text, unlike the other eight steps.
     */
    private val tourSteps: List<Pair<AccountType, String>> = listOf(
        AccountType.demo_order_received to resources.getString(R.string.tour_demo_order_received),
        AccountType.demo_order_start_dialog to "",
        AccountType.demo_order_by_statuses to resources.getString(R.string.tour_demo_order_by_statuses),
        AccountType.demo_order_accept to resources.getString(R.string.tour_demo_order_accept),
        AccountType.demo_order_click_view_details to resources.getString(R.string.tour_demo_order_view_details),
        AccountType.demo_order_order_delivery to resources.getString(R.string.tour_demo_order_order_delivery),
        AccountType.demo_order_products to resources.getString(R.string.tour_demo_order_products),
        AccountType.demo_order_contact_with_customer to resources.getString(R.string.tour_demo_order_contact_with_customer),
        AccountType.demo_order_change_status to resources.getString(R.string.tour_demo_order_change_status)
    )

    override fun preferences(): SharedPreferences = prefs

    /**
     * Defaults to false when the key was never written, so a tour with no saved state counts as
     * not skipped.
     */
    override fun isSkipped(): Boolean {
        return prefs.getBoolean("is_skipped", false)
    }

    override fun isStarted(): Boolean {
        return prefs.getBoolean("is_started", false)
    }

    /**
     * apply() writes to disk in the background, but the in-memory value is visible to isStarted()
     * at once.
     */
    override fun markStarted() {
        prefs.edit().putBoolean("is_started", true).apply()
    }

    override fun steps(): List<Pair<AccountType, String>> = tourSteps

    /**
     * Placed after the member initializers, so prefs and tourSteps exist when initialize() runs.
     */
    init {
        initialize()
    }
}
