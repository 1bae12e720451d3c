/*
 * Writes the titles of the given Category items, imported as Collection, into the product
 * collection field as one string.
 */
package app.productedit

import app.base.setInputText
import com.garmevia.dralarix.data.model.Category as Collection

class CollectionChipsUpdater(
    private val fragment: ProductEditFragment
) : Function1<List<Collection>, Unit> {
    override fun invoke(p1: List<Collection>) {
        // joinToString separates items with ", ": titles "Tea" and "Cake" become "Tea, Cake", and
        // an empty list gives an empty string.
        fragment.binding.productCollection.setInputText(p1.joinToString {
                it.title
        })
    }
}
