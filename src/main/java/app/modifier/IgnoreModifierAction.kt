package app.modifier

import com.garmevia.dralarix.data.model.Modifier

// Default delete callback that does nothing.
object IgnoreModifierAction : (Modifier) -> Unit {
    /**
     * Used as the factory default so onDelete is never left null.
     */
    override fun invoke(modifier: Modifier) {
    }
}
