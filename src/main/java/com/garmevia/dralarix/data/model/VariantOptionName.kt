/*
 * Maps a variant type key to a string-resource label. Only the exact lowercase keys size, color
 * and material have their own labels, and any other key, such as "Size", gets the custom label.
 * ResourceProvider comes from global Koin.
 */
package com.garmevia.dralarix.data.model

import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider
import org.koin.core.context.GlobalContext

fun getVariantOptionName(type: String): String {
    // Resolve the resource provider from the global Koin container
    val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    val resourceProvider = koin.get<ResourceProvider>()
    return when (type) {
        "size" -> resourceProvider.getString(R.string.variant_types_size)
        "color" -> resourceProvider.getString(R.string.variant_types_color)
        "material" -> resourceProvider.getString(R.string.variant_types_material)
        else -> resourceProvider.getString(R.string.variant_types_custom)
    }
}
