/*
 * Builds share messages for products and categories from one format string. It is filled with the
 * item's title, the merchant's store name, the share link, the merchant's phone and the store name
 * again. ShopPreferences and ResourceProvider come from global Koin, so Koin must be started
 * before either is called.
 */
package com.garmevia.dralarix.data.model

import org.koin.core.context.GlobalContext
import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences

fun Product.getShareText(): String {
    // Resolve dependencies from the global Koin container
    val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    val shopPreferences = koin.get<ShopPreferences>()
    val merchant: Merchant? = shopPreferences.getMerchant()
    val resourceKoin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    val resourceProvider = resourceKoin.get<ResourceProvider>()
    // The argument order must match the placeholders in share_product_text, and the store name
    // fills two of them.
    return String.format(
        resourceProvider.getString(R.string.share_product_text),
        title,
        merchant?.storeName,
        shareLink,
        merchant?.phone,
        merchant?.storeName
    )
}

/** A category's share text: the product's wording, with the category's name and its page in the store. */
fun Category.getShareText(): String {
    val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    // With no stored merchant, the name and phone arguments are both null.
    val merchant: Merchant? = koin.get<ShopPreferences>().getMerchant()
    return String.format(
        koin.get<ResourceProvider>().getString(R.string.share_product_text),
        title,
        merchant?.storeName,
        shareLink,
        merchant?.phone,
        merchant?.storeName
    )
}
