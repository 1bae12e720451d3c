/*
 * Pairs a flag key with feature, country and industry lists.
 */
package com.garmevia.dralarix.data.model

data class FeatureFlag(
    val key: String,
    val features: List<String>,
    val countries: List<String>,
    val industries: List<Int>
)
