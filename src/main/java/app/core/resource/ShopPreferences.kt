/*
 * Keeps shop state in one private SharedPreferences file. Model objects are stored as Gson JSON
 * strings, progress flags as booleans, and the launch screen as plain text. Every setter and mark
 * method writes with commit(), which blocks the caller until the write finishes. The JSON readers
 * catch any parse exception and return null instead of throwing.
 */
package app.core.resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.NotificationSettings
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.SubscriptionDetails
import com.google.gson.Gson

@SuppressLint("ApplySharedPref")
class ShopPreferences(context: Context, val gson: Gson) {

    /**
     * This is public, so other code can read or write the same file directly using the public key
     * constants below.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Gson serializes a null merchant as the JSON text null, so a later getMerchant returns null.
     */
    fun setMerchant(merchant: Merchant?) {
        preferences
            .edit()
            .putString(PREFS_MERCHANT, gson.toJson(merchant))
            .commit()
    }

    /**
     * A malformed stored value makes Gson throw, and runCatching turns that into null.
     */
    fun getMerchant(): Merchant? = runCatching {
        gson.fromJson(preferences.getString(PREFS_MERCHANT, ""), Merchant::class.java)
    }.getOrNull()

    fun markMediaSourceUpdated() {
        preferences
            .edit()
            .putBoolean(PREFS_IS_MEDIA_SOURCES_UPDATED, true)
            .commit()
    }

    fun markDeliveryMethodsCreated() {
        preferences
            .edit()
            .putBoolean(PREFS_IS_DELIVERY_METHODS_CREATED, true)
            .commit()
    }

    /**
     * Nothing in this class writes this key, so its value must come from code that uses the public
     * preferences object.
     */
    fun getNotificationSettings(): NotificationSettings? = runCatching {
        gson.fromJson(
            preferences.getString(PREFS_NOTIFICATION_SETTINGS, ""),
            NotificationSettings::class.java
        )
    }.getOrNull()

    /**
     * Calling putString with a null value removes the key, so after setLaunchScreen(null) this
     * falls back to "home".
     */
    fun getLaunchScreen(): String {
        return preferences.getString(PREFS_LAUNCH_SCREEN, "home")!!
    }

    fun setLaunchScreen(launchScreen: String?) {
        preferences
            .edit()
            .putString(PREFS_LAUNCH_SCREEN, launchScreen)
            .commit()
    }

    /**
     * The list is stored as a JSON array string, and its element type is not kept in the text.
     */
    fun setConnectedPrinters(value: List<Printer>) {
        preferences
            .edit()
            .putString(PREFS_CONNECTED_PRINTERS, gson.toJson(value))
            .commit()
    }

    fun setOnboardingProducts(value: List<Product>) {
        preferences
            .edit()
            .putString(PREFS_ONBOARDING_PRODUCTS, gson.toJson(value))
            .commit()
    }

    fun setSubscription(subscription: SubscriptionDetails?) {
        // The androidx edit extension with commit = true writes synchronously, like the other
        // setters.
        preferences.edit(commit = true) {
            putString(PREFS_SUBSCRIPTION, gson.toJson(subscription))
        }
    }

    companion object {
        private const val PREFS_NAME = "dralarix_shop_1"
        const val PREFS_MERCHANT: String = "merchant"
        const val PREFS_IS_MEDIA_SOURCES_UPDATED: String = "is_media_source_updated"
        const val PREFS_IS_DELIVERY_METHODS_CREATED: String = "is_delivery_methods_created"
        const val PREFS_NOTIFICATION_SETTINGS: String = "notification_settings"
        const val PREFS_LAUNCH_SCREEN: String = "launch_screen"
        const val PREFS_CONNECTED_PRINTERS: String = "connected_printers"
        const val PREFS_ONBOARDING_PRODUCTS: String = "onboarding_products"
        const val PREFS_SUBSCRIPTION = "subscription"
    }
}
