/*
 * A ListAdapter over untyped items whose layout, holder setup and binding all come from supplied
 * lambdas. The diff callback decides which rows change when a new list is submitted. Creating a
 * row inflates a binding, wraps it in a holder, then calls onInitHolder and onHolderCreated in
 * that order. Binding a row calls onBindItem and then onBindItemAt on the same item.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ClickableListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    private val onInitHolder: (ViewBinding, RecyclerView.ViewHolder) -> Unit,
    private val onHolderCreated: (ViewBinding, RecyclerView.ViewHolder) -> Unit,
    private val onBindItem: ViewBinding.(Any) -> Unit,
    private val onBindItemAt: ViewBinding.(Any, Int) -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Both bind hooks run on every bind, the positional one second, so it can override what
     * onBindItem set. A holder of another type is skipped by the safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ClickableViewHolder)?.binding?.onBindItem(getItem(position))
        (holder as? ClickableViewHolder)?.binding?.onBindItemAt(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater(inflater, parent, false)
        // onInitHolder has already run inside the holder's init by the time this apply block calls
        // onHolderCreated.
        return ClickableViewHolder(binding).apply {
            onHolderCreated(this.binding, this)
        }
    }

    inner class ClickableViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Runs during construction, before the holder is returned. As an inner class it reads
            // the adapter's hook.
            onInitHolder(binding, this)
        }
    }
}
