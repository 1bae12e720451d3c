/*
 * Passes the clicked row's current discount to onItemClick, ignoring any failure.
 */
package app.discount.list

/**
 * Action invoked by clicking on discount item
 */
class DiscountClickAction(
    private val holder: DiscountAdapter.DiscountViewHolder,
    private val adapter: DiscountAdapter,
) : () -> Unit {
    /**
     * Exceptions are swallowed, and run returns Unit.
     */
    override fun invoke() = runCatching {
        adapter.peek(holder.bindingAdapterPosition)?.let { item ->
            adapter.onItemClick?.also {
                it.invoke(item)
            }
        }
    }.run { }
}
