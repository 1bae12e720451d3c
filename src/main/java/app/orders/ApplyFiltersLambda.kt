/*
 * Writes the four selected filter groups of an OrderAvailableFilter into a MutablePreferences.
 * Each group is serialized to a JSON string with the repository's gson and stored under that
 * repository's key name.
 */
package app.orders

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmevia.dralarix.data.model.OrderAvailableFilter

class ApplyFiltersLambda(
    private val context: OrderFilterRepository,
    private val model: OrderAvailableFilter
) : suspend (MutablePreferences) -> Unit {
    /**
     * Each call sets all four entries, replacing rather than merging any earlier value stored
     * under those keys.
     */
    override suspend fun invoke(__context: MutablePreferences) {
        val prefs = __context
        prefs[stringPreferencesKey(context.paymentTypesKey)] = context.gson.toJson(model.paymentType)
        prefs[stringPreferencesKey(context.paymentStatusesKey)] = context.gson.toJson(model.paymentStatus)
        prefs[stringPreferencesKey(context.fulfillmentStatusesKey)] = context.gson.toJson(model.fulfillmentStatus)
        prefs[stringPreferencesKey(context.fulfillmentMethodsKey)] = context.gson.toJson(model.fulfillmentMethod)
    }
}
