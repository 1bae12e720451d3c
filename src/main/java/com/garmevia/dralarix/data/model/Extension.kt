/*
 * Describes one extension's availability, connection and activation state for a merchant, plus
 * free-form data.
 */
package com.garmevia.dralarix.data.model

import com.google.gson.annotations.SerializedName as b_2

data class Extension(
    val id: Int,
    val name: String,
    val displayName: String,
    val isAvailable: Boolean,
    val isConnected: Boolean,
    @field:b_2("is_merchant_enabled")
    val isActive: Boolean = true,
    val data: Map<String, Any?> = emptyMap()
)
