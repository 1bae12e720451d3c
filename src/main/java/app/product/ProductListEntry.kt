/*
 * Defines the two kinds of rows a product list can show: a product item with display-ready strings
 * plus its source Product, and a header carrying a message flag and text.
 */
package app.product

import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductStatus

sealed class ProductListEntry {
    /**
     * status, itemsCount and selected are var so they can change in place, but as constructor
     * properties they still feed equals and hashCode, so changing them changes equality.
     */
    data class Item(
        val id: Long,
        val name: String,
        val hasSalePrice: Boolean,
        val price: String,
        val oldPrice: CharSequence,
        var status: ProductStatus,
        val imageUrl: String,
        val product: Product,
        val shareLink: String,
        val manageStock: Boolean,
        var itemsCount: String,
        var selected: Boolean
    ) : ProductListEntry() {
        override fun toString(): String =
            "Item(id=$id, name=$name, hasSalePrice=$hasSalePrice, price=$price, oldPrice=$oldPrice, " +
                "status=$status, imageUrl=$imageUrl, product=$product, shareLink=$shareLink, " +
                "manageStock=$manageStock, itemsCount=$itemsCount, selected=$selected"
    }

    /**
     * Header row with a flag for showing its message and the text to show.
     */
    data class Header(
        val showRenvoZaMessage: Boolean,
        val renvoZaDescriptionText: String
    ) : ProductListEntry()
}
