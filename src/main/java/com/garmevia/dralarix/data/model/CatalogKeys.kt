/*
 * Defines string keys for LaunchDarkly feature flags and reads them as booleans from the shared
 * LDClient singleton. isEnabled gives a one-off value, and isEnabledFlow gives a stream of values.
 * Both pass false as the default, which the SDK returns when a flag cannot be evaluated. Keys are
 * passed to the SDK unchanged, so mixed upper-case and snake_case values must match the flag keys
 * exactly.
 */
package com.garmevia.dralarix.data.model

import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object CatalogKeys {

    val LOGIN_WITH_PHONE = "login_with_phone"
    val SSO_LOGIN = "SSO_LOGIN"

    val FEAT_GOOGLE = "GOOGLE"
    val FEAT_FACEBOOK = "FACEBOOK"

    val ORDER_ARCHIVING = "ORDER_ARCHIVING"
    val ORDER_SCHEDULING = "ORDER_SCHEDULING"
    val ORDER_EXPORT = "ORDER_EXPORT"

    val PAYMENT_METHODS = "PAYMENT_METHODS"

    val FEAT_DRALARIX_PAY = "DRALARIX_PAY"
    val FEAT_GCASH_KYC = "GCASH_KYC"
    val FEAT_ONLINE_PAYMENTS = "ONLINE_PAYMENTS"
    val FEAT_CUSTOM_PAYMENTS = "CUSTOM_PAYMENTS"

    val DELIVERY = "DELIVERY"
    val FEAT_DRALARIX_DELIVERY = "DRALARIX_DELIVERY"
    val FEAT_CUSTOM_DELIVERY = "CUSTOM_DELIVERY"

    val FEAT_PICKUP = "PICKUP"
    val FEAT_TABLE_ORDERING = "TABLE_ORDERING"

    val TAX_AND_FEES = "TAX_AND_FEES"
    val EXTENSIONS = "EXTENSIONS"
    val DISCOUNTS = "DISCOUNTS"
    val BUSINESS_HOURS = "BUSINESS_HOURS"
    val CUSTOMERS = "CUSTOMERS"

    val ONLINE_STORE = "ONLINE_STORE"
    val DESIGN = "DESIGN"

    val PRODUCT_VARIANTS = "PRODUCT_VARIANTS"
    val PRODUCT_INVENTORY = "PRODUCT_INVENTORY"
    val PRODUCT_MODIFIERS = "PRODUCT_MODIFIERS"
    val PRODUCT_CROSS_SELLING = "PRODUCT_CROSS_SELLING"
    val AUTO_CATALOG = "AUTO_CATALOG"

    val REVIEW_APP = "REVIEW_APP"
    /**
     * The constant name does not always match its value: PRINTERS looks up "printers_enabled", so
     * search by value when matching flags.
     */
    val PRINTERS = "printers_enabled"
    val DRALARIX_PRO = "DRALARIX_PRO"

    val ORDER_HISTORY = "ORDER_HISTORY"
    val CUSTOMER_EXPORT = "CUSTOMER_EXPORT"

    val OPERATING_HOURS = "category_operating_hours_enabled"
    val VIEW_ONLY_MENU = "view_only_menu_enabled"
    val VIEW_BILL = "view_bill_enabled"
    val CREDIT_CARDS = "credit_cards_enabled"
    val CATEGORY_SORTING = "category_sorting_enabled"
    val TABLE_ORDERING_AUTO_ACCEPT = "table_ordering_auto_accept_toggle"
    val USER_ACCESS_MANAGEMENT = "user_access_management_enabled"
    val CHATBOT = "chat_bot_enabled"
    val LOYALTY_PROGRAM = "loyalty_program_enabled"

    /**
     * Assumes LDClient was initialized beforehand.
     */
    fun isEnabled(flag: String): Boolean = LDClient.get().boolVariation(flag, false)

    /**
     * A cold flow: each collector gets the current value first, then a re-read value on every
     * change the SDK reports for this key.
     */
    fun isEnabledFlow(flag: String): Flow<Boolean> = callbackFlow {
        // Re-reads by the key passed to the callback, which is the registered flag.
        val listener = FeatureFlagChangeListener { key ->
            trySend(LDClient.get().boolVariation(key, false))
        }
        // Sends the initial value before registering, so collectors need not wait for a change.
        trySend(isEnabled(flag))

        // Register the listener for this flag; other collectors' listeners for it stay registered.
        LDClient.get().registerFeatureFlagListener(flag, listener)

        // Keeps the producer suspended until the collector cancels; callbackFlow throws if this
        // block is missing.
        awaitClose {
            // Unregister the listener once the flow is closed
            LDClient.get().unregisterFeatureFlagListener(flag, listener)
        }
    }
}
