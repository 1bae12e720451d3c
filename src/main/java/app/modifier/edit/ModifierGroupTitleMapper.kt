/*
 * Function object that maps a Modifier to its title string.
 */
package app.modifier.edit

import com.garmevia.dralarix.data.model.Modifier

object ModifierGroupTitleMapper: (Modifier) -> String {
    override fun invoke(modifier: Modifier): String = modifier.title
}
