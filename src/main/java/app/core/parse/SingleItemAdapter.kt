/*
 * A RecyclerView adapter that always shows exactly one row, inflated by bindingInflater. onBind
 * fills the row with no item or position passed in, so its content must come from whatever the
 * lambda captures.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class SingleItemAdapter(
    private val onBind: ViewBinding.() -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at one row whatever the data, so the row is refreshed only by notifying this adapter.
     */
    override fun getItemCount(): Int = 1

    /**
     * A holder of another type is skipped by the safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SingleViewHolder)?.binding?.onBind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = bindingInflater(inflater, parent, false)
        return SingleViewHolder(binding)
    }

    inner class SingleViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
