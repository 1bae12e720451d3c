/*
 * Positional bind callback that ignores binding, item and position.
 */
package app.core.parse

import androidx.viewbinding.ViewBinding

val NoOpPositionAction: (ViewBinding, Any?, Int) -> Unit = {
    _, _, _ -> Unit
}
