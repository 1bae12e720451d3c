/*
 * Treats a string as a custom option type when no ProductAttribute constant has exactly that name.
 */
package com.garmevia.dralarix.data.model

fun String.isCustomOptionType(): Boolean {
    val attributeNames = ProductAttribute.values().map { it.name }
    return !attributeNames.contains(this)
}
