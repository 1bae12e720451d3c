package com.garmevia.dralarix.data.model

import al.g0_2
import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider

fun getVariantOptionName(type: String): String {
    // Resolve the resource provider from the global Koin container
    val koin = g0_2.b ?: error("KoinApplication has not been started")
    val resourceProvider = koin.a.b.a(null, ResourceProvider::class, null) as ResourceProvider
    // Only exact lowercase "size", "color" and "material" get their own label. Any other type,
    // including other casings, maps to the custom-variant label.
    return when (type) {
        "size" -> resourceProvider.getString(R.string.variant_types_size)
        "color" -> resourceProvider.getString(R.string.variant_types_color)
        "material" -> resourceProvider.getString(R.string.variant_types_material)
        else -> resourceProvider.getString(R.string.variant_types_custom)
    }
}
