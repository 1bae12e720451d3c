package app.core.parse

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a plain list. Setting items does not notify; callers call notifyDataSetChanged.
 */
abstract class ExtensionAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
}
