package com.garmevia.dralarix.data.model

import al.g0_2
import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences

fun Product.getShareText(): String {
    // Resolve dependencies from the global Koin container
    val koin = g0_2.b ?: error("KoinApplication has not been started")
    val shopPreferences = koin.a.b.a(null, ShopPreferences::class, null) as ShopPreferences
    val merchant: Merchant? = shopPreferences.getMerchant()
    val resourceKoin = g0_2.b ?: error("KoinApplication has not been started")
    val resourceProvider = resourceKoin.a.b.a(null, ResourceProvider::class, null) as ResourceProvider
    // Arguments are positional: title, store name, share link, phone, then store name again. With
    // no stored merchant, the merchant fields are passed as null.
    return String.format(
        resourceProvider.getString(R.string.share_product_text),
        title,
        merchant?.storeName,
        shareLink,
        merchant?.phone,
        merchant?.storeName
    )
}
