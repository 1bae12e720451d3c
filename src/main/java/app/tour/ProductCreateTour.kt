/*
 * Sets up a three-step tour for creating a product, covering its picture, category and price.
 * Progress is kept in its own private preferences file.
 */
package app.tour

import android.content.Context
import android.content.SharedPreferences
import app.core.resource.ResourceProvider
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R

class ProductCreateTour(
    context: Context,
    private val resources: ResourceProvider,
) : DeliveryFormFragment(context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "dralarix_tour_product_create",
        Context.MODE_PRIVATE
    )

    /**
     * Each pair links an AccountType with its text, which is read from resources once when the
     * tour is constructed.
     */
    private val tourSteps: List<Pair<AccountType, String>> = listOf(
        AccountType.add_product_picture to resources.getString(R.string.tour_add_product_picture_text),
        AccountType.add_product_category to resources.getString(R.string.tour_add_product_category_text),
        AccountType.add_product_price to resources.getString(R.string.tour_add_product_price_text),
    )

    override fun preferences(): SharedPreferences = prefs

    override fun steps(): List<Pair<AccountType, String>> = tourSteps

    /**
     * Must follow the member initializers, so that initialize() sees prefs and tourSteps already
     * assigned.
     */
    init {
        initialize()
    }
}
