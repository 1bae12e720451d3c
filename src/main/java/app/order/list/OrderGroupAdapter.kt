/*
 * Shows a list of product groups, each row holding a nested list of that group's products. Tap,
 * remove, preparing and group-menu events go out through nullable listener fields that the host
 * sets. Both list levels are ListAdapters that match items by id and compare contents with
 * equality. The outer bind gives each row's own inner adapter the group's products and its
 * isViewBill flag as selectable. That flag decides whether inner rows can swipe, show a checkbox
 * and wire their actions. Clicks go through small action objects that read the listener fields
 * only when fired, so listeners can be assigned after rows are bound.
 */
package app.order.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.DateFormatter
import app.core.ui.UiUtils
import app.order.model.OrderProduct
import app.order.model.OrderProductGroup
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.swipeView.SSMLLinearLayoutManager
import com.garmevia.dralarix.databinding.ItemOrderProductBinding
import com.garmevia.dralarix.databinding.ItemOrderProductGroupsBinding
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

class OrderGroupAdapter :
    ListAdapter<OrderProductGroup, OrderGroupAdapter.OrderGroupViewHolder>(OrderGroupDiffCallback()) {

    /**
     * Each listener stays null until the host assigns it, and every action checks for null at
     * click time, so a tap with no listener is ignored.
     */
    var onItemClick: ((OrderProduct) -> Unit)? = null
    var onRemoveClick: ((OrderProduct) -> Unit)? = null
    /**
     * This is fired only by a plain tap on a selectable row whose product is PREPARING and whose
     * holder is not marked swiped.
     */
    var onPreparing: ((OrderProduct) -> Unit)? = null
    var onGroupMoreClick: ((View, OrderProductGroup) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderGroupViewHolder {
        return OrderGroupViewHolder(
            ItemOrderProductGroupsBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_product_groups, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: OrderGroupViewHolder, position: Int) {
        val binding = holder.binding
        val group = getItem(position)
        binding.rvProducts.apply {
            // Each bind creates a new layout manager for the nested list, while the inner adapter
            // belongs to the holder and is reused when the row is recycled.
            layoutManager = SSMLLinearLayoutManager(context)
            adapter = holder.productAdapter.apply {
                // Inner binds read selectable, so it is set before the products are submitted.
                selectable = group.isViewBill
                submitList(group.products)
            }
        }
        val note = group.note
        binding.tvCustomerNote.apply {
            text = note
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
            // Tapping the note or its copy icon copies the group's note to the clipboard.
            UiUtils.setOnClick(this, CopyNoteAction(binding, group))
        }
        // A blank note, whether empty or whitespace only, hides the whole note block, so the copy
        // tap cannot be reached then.
        binding.llCustomerNote.visibility =
            if (note.isBlank()) View.GONE else View.VISIBLE
        binding.llGroupTitle.visibility = if (group.isViewBill) View.VISIBLE else View.GONE
        // Progress, placed-at time and the more button are bound only in bill view; otherwise
        // their section is hidden and keeps its old values.
        if (group.isViewBill) {
            // Share of completed products in percent; 0 when it cannot be computed
            val progress = runCatching {
                (group.products.filter { it.status == OrderProductStatus.COMPLETED }.size.toFloat() / group.products.size * 100)
                    .roundToInt()
            }.getOrDefault(0)

            // For example, 1 of 3 completed gives 33.33, which rounds to 33 and shows as "33%". An
            // empty group divides 0 by 0 to get NaN, roundToInt throws, and the value falls back
            // to 0.
            binding.tvGroupProgress.text = "$progress%"
            // The bar gets the same whole number, which runs from 0 to 100.
            binding.groupProgress.progress = progress
            binding.tvPlacedAt.text = binding.root.context.getString(
                R.string.placed_at_time,
                DateFormatter.formatTime(group.date)
            )
            UiUtils.setOnClick(
                binding.btnGroupMore,
                GroupMoreAction(this, binding, group)
            )
        }
    }

    /**
     * Each holder creates its product adapter once and keeps it for every group bound into that
     * row.
     */
    inner class OrderGroupViewHolder(val binding: ItemOrderProductGroupsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val productAdapter: OrderProductAdapter = OrderProductAdapter()
    }

    /**
     * As an inner class it can reach the outer adapter's listener fields through
     * this@OrderGroupAdapter.
     */
    inner class OrderProductAdapter :
        ListAdapter<OrderProduct, OrderProductAdapter.OrderProductViewHolder>(
            OrderProductDiffCallback()
        ) {

        var selectable: Boolean = false

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OrderProductViewHolder {
            return OrderProductViewHolder(
                ItemOrderProductBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_order_product, parent, false)
                )
            )
        }

        override fun onBindViewHolder(holder: OrderProductViewHolder, position: Int) {
            val orderProduct = getItem(position)
            val binding = holder.binding
            // A recycled row may still carry an open menu or a half-finished swipe from another
            // product, so the swipe state is cleared and closed first. If the menu still reports
            // open, a second close is posted to the view's queue.
            binding.swipeMenuLayout.apply {
                isSwiping = false
                swipeDirection = 0
                resetState()
                swipeOffset = 0f
                closeMenu()
                if (isMenuOpen) {
                    post { closeMenu() }
                }
                setOnSwipeListener(SwipeStateListener(holder))
                // Rows outside bill view cannot be swiped.
                isEnabled = selectable
            }

            binding.checkBox.visibility = if (selectable) View.VISIBLE else View.GONE

            binding.name.text = orderProduct.title
            binding.subtitle.text = orderProduct.subtitle
            binding.price.text = orderProduct.price
            binding.quantity.text = orderProduct.quantity
            binding.tvModifiers.apply {
                // joinToString uses its default ", " separator, so modifiers titled A and B show
                // as "A, B".
                text = orderProduct.modifiers.joinToString(transform = modifierTitleMapper)
                visibility = if (orderProduct.modifiers.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            Glide.with(holder.itemView)
                .load(orderProduct.image)
                .placeholder(R.drawable.product_placeholder)
                .into(binding.image)

            // In bill view a completed product is dimmed to 0.7 alpha and its checkbox is ticked.
            if (selectable) {
                val isCompleted = orderProduct.status == OrderProductStatus.COMPLETED
                binding.quantity.alpha = if (isCompleted) 0.7f else 1f
                binding.image.alpha = if (isCompleted) 0.7f else 1f
                binding.checkBox.isChecked = isCompleted
                // A root tap either closes an open swipe menu or reports a PREPARING product; see
                // SwipeResetAction.
                UiUtils.setOnClick(
                    binding.root,
                    SwipeResetAction(holder, binding, orderProduct, this@OrderGroupAdapter)
                )

                // A content tap goes to onItemClick, apart from the root's click action set just
                // above.
                binding.root.onContentClick = ItemClickAction(this@OrderGroupAdapter, orderProduct)
                // Remove and its word (hidden by the layout) show only on the rows whose button is wired.
                (binding.btnRemove.parent as View).visibility = View.VISIBLE
                UiUtils.setOnClick(
                    binding.btnRemove,
                    RemoveClickAction(this@OrderGroupAdapter, orderProduct)
                )
            } else {
                // Alpha is set back to full because a recycled row may have been dimmed by an
                // earlier bind.
                binding.quantity.alpha = 1f
                binding.image.alpha = 1f
                (binding.btnRemove.parent as View).visibility = View.GONE
            }
        }


        inner class OrderProductViewHolder(val binding: ItemOrderProductBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * SwipeResetAction reads this to choose between closing the menu and reporting a
             * preparing product.
             */
            var swiped = false
        }
    }


    /**
     * Products match by id. Contents are compared with ==, so a product is rebound only when its
     * equals reports a change.
     */
    class OrderProductDiffCallback : DiffUtil.ItemCallback<OrderProduct>() {
        override fun areItemsTheSame(oldItem: OrderProduct, newItem: OrderProduct): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrderProduct, newItem: OrderProduct): Boolean {
            return oldItem == newItem
        }

    }


    /**
     * Groups match by id. A group whose equals reports a change is rebound, which submits its
     * products to the inner adapter again.
     */
    class OrderGroupDiffCallback : DiffUtil.ItemCallback<OrderProductGroup>() {
        override fun areItemsTheSame(oldItem: OrderProductGroup, newItem: OrderProductGroup): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrderProductGroup, newItem: OrderProductGroup): Boolean {
            return oldItem == newItem
        }
    }


}
