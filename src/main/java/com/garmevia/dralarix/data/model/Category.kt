package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product category (CategoryApi). image is the uploaded picture, defaultImage the server's
 * fallback; operatingHours is the id of the opening hours the category follows, if any; totalProducts
 * counts its products and shareLink is its page in the online store.
 */
@Parcelize
data class Category(
    val id: Long,
    val title: String,
    val description: String,
    val defaultImage: String?,
    val image: String?,
    val defaultSorting: String,
    val status: ProductStatus,
    val products: List<ProductMini>?,
    val operatingHours: Long? = null,
    val blurhash: String? = null,
    val totalProducts: Int = 0,
    val shareLink: String = ""
) : Parcelable
