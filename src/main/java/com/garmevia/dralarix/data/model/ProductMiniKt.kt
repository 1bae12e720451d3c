/*
 * Builds a ProductMini from a Product. It uses the first image when one exists and null when the
 * image list is empty.
 */
package com.garmevia.dralarix.data.model

fun Product.toProductMini(): ProductMini {
    return this.let {
        ProductMini(
            it.id,
            it.title,
            it.images.firstOrNull()?.image,
            this.status
        )
    }
}
