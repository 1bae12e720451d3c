/*
 * A RecyclerView adapter over the items list inherited from ExtensionAdapter, with the row layout
 * and binding supplied as lambdas. It has a single view type. Each row is inflated by
 * bindingInflater and filled by onBind with the item at its position.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ObjectListAdapter(
    private val onBind: ViewBinding.(Any) -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : ExtensionAdapter<Any, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Reads items directly at bind time. A holder of another type is skipped by the safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ObjectViewHolder)?.binding?.onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = bindingInflater(inflater, parent, false)
        return ObjectViewHolder(binding)
    }

    inner class ObjectViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
