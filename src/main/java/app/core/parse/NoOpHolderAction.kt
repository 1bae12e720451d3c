/*
 * Holder callback that ignores its binding and holder and does nothing.
 */
package app.core.parse

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

val NoOpHolderAction: (ViewBinding, RecyclerView.ViewHolder) -> Unit = {
    _, _ -> Unit
}
