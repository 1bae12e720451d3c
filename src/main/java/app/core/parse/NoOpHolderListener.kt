/*
 * Holder callback with the same do-nothing shape as NoOpHolderAction.
 */
package app.core.parse

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

val NoOpHolderListener: (ViewBinding, RecyclerView.ViewHolder) -> Unit = {
    _, _ -> Unit
}
