/*
 * Describes a merchant's store as one immutable value: identity, contact and social details, open
 * or closed state, styling and subscribed plans, with small nested types for the structured parts.
 * Only isFollowingBusinessHours carries an explicit Gson name, binding it to the JSON key
 * follow_business_hours, and hasProPlan is the one piece of logic, reading the plan list.
 */
package com.garmevia.dralarix.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class Merchant(
    val id: Long,
    val storeName: String,
    val country: String?,
    val currencyCode: String?,
    val language: String?,
    val slug: String?,
    val storeUrl: String,
    val customDomains: List<CustomDomain>,
    val email: String?,
    val storePreviewUrl: String,
    val isStoreOpen: Boolean,
    val closedUntil: Date?,
    val description: String,
    val icon: String?,
    val sellerCategory: Long?,
    val customerSupportEmail: String?,
    val keywords: List<String>?,
    val address: String?,
    val contactEmail: String?,
    val phone: String?,
    val whatsappPhone: String?,
    val notes: String?,
    val socialLinks: SocialLinks?,
    val isOnboarded: Boolean,
    val palette: Palette?,
    val isPaletteCustom: Boolean,
    val timeZone: String?,
    val isAutoArchiveOrderEnabled: Boolean?,
    @b_2("follow_business_hours") val isFollowingBusinessHours: Boolean,
    val globalStyles: GlobalStyles?,
    val isFnb: Boolean,
    val renvoZaUsage: String?,
    val ecomPlan: List<EcomPlan>?,
    val isViewOnlyLinkActive: Boolean?
) {

    fun hasProPlan(): Boolean {
        // A null or empty plan list yields false, and the isNullOrEmpty check lets ecomPlan be
        // used as non-null inside any. Names must match exactly, so [Basic, Pro] gives true while
        // a lone "pro" gives false.
        return !ecomPlan.isNullOrEmpty() && ecomPlan.any { it.name == "Pro" }
    }

    data class SocialLinks(
        val instagram: String?,
        val tiktok: String?,
        val facebook: String?,
        val twitter: String?,
        val youtube: String?,
        val linkedin: String?,
        val viberPhone: String?
    )

    data class Palette(
        val id: Long
    )

    /**
     * Colors are held as plain strings, with no parsing or checks here.
     */
    data class GlobalStyles(
        val backgroundColor: String,
        val topBarColor: String,
        val topBarTextColor: String,
    )

    data class CustomDomain(
        val name: String,
        val status: String,
        val purchaseDate: Date
    )

    data class EcomPlan(
        val id: Long,
        val name: String
    )

    enum class DomainUsage {
        NOT_USED,
        USED_AT_SIGNUP,
        USED_AT_PRODUCTS,
        REJECTED
    }
}
