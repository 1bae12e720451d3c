/*
 * Forwards click setup to ViewUtils.setOnClick; @JvmStatic lets Java call it statically.
 */
package app.core.ui

import android.view.View
import app.base.ViewUtils

/** View helpers: debounced clicks. */
object UiUtils {

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        ViewUtils.setOnClick(view, action)
    }
}
