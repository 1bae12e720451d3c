/*
 * Maps a category to its nullable title, for use as a function value.
 */
package app.productedit

import com.garmevia.dralarix.data.model.Category

object ProductTitleMapper : (Category) -> String? {
    override fun invoke(category: Category): String? {
        return category.title
    }

}
