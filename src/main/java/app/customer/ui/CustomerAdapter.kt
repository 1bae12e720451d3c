/*
 * Shows CustomerItem rows through BaseListAdapter, which diffs its list with CustomerDiffCallback.
 * Each holder gets one ItemClickListener when it is created. That listener finds the clicked item
 * by position and passes it to onItemClick. Binding copies four text fields into item_customer.
 */
package app.customer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.customer.model.CustomerItem
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ItemCustomerBinding

class CustomerAdapter : BaseListAdapter<CustomerItem>(CustomerDiffCallback()) {

    class CustomerDiffCallback : DiffUtil.ItemCallback<CustomerItem>() {
        /**
         * Rows are matched by id, so an edited item keeps its row. It is redrawn only when
         * areContentsTheSame, which compares with ==, reports a change.
         */
        override fun areItemsTheSame(oldItem: CustomerItem, newItem: CustomerItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CustomerItem, newItem: CustomerItem): Boolean = oldItem == newItem
    }

    class CustomerViewHolder(val binding: ItemCustomerBinding) : RecyclerView.ViewHolder(binding.root)

    var onItemClick: ((CustomerItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCustomerBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_customer, parent, false)
        )
        return CustomerViewHolder(binding).apply {
            // The listener is attached once per holder instead of on every bind. It reads the
            // position when the click happens, so a recycled holder still reports the item it
            // currently shows.
            itemView.setOnClickListener(ItemClickListener(this, this@CustomerAdapter))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CustomerViewHolder).binding.run {
            getItem(position)?.let { customer ->
                name.text = customer.name
                price.text = customer.price
                address.text = customer.address
                count.text = customer.orderCount
            }
        }
    }
}
