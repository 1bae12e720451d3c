/*
 * A RecyclerView adapter that shows exactly one row. It inflates the row through the given
 * view-binding lambda and fills it with bind once setItem has supplied the item. Each later
 * setItem stores the new item and asks the row at position 0 to rebind.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ActionButton<T, V : ViewBinding>(
    private val bind: V.(T) -> Unit,
    private val view: LayoutInflater.(ViewGroup?, Boolean) -> V,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class BindingViewHolder(val binding: V) : RecyclerView.ViewHolder(binding.root)

    private var item: T? = null
    /**
     * Kept apart from item because T may itself be nullable, so a null item cannot tell "never
     * set" from "set to null".
     */
    private var hasItem = false


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(
            view(
                inflater,
                parent,
                false
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as? ActionButton<T, V>.BindingViewHolder
        if (bindingHolder != null && hasItem) {
            // Until setItem is called the row stays unbound; setItem then rebinds it.
            bind(bindingHolder.binding, item as T)
        }
    }

    override fun getItemCount(): Int = 1

    fun setItem(item: T) {
        this.item = item
        hasItem = true
        notifyItemChanged(0)
    }

}
