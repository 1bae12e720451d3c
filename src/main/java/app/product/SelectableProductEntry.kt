/*
 * List rows for choosing categories: an item with its display fields and selection flag, or a
 * single Loading placeholder.
 */
package app.product

import com.garmevia.dralarix.data.model.Category

sealed class SelectableProductEntry {
    data class Item(
        val id: Long,
        val title: String,
        val info: CharSequence,
        val image: String?,
        val category: Category,
        val shareLink: String,
        var selected: Boolean
    ) : SelectableProductEntry()

    /**
     * A singleton, so every loading row is the same instance.
     */
    object Loading : SelectableProductEntry()
}
