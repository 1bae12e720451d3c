/*
 * Diff callback that packs each old and new item into a Pair, with old first, and hands the pair
 * to the matching check.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil

class PairDiffCallback(
    private val itemsSameCheck: (Pair<Any, Any>) -> Boolean,
    private val contentsSameCheck: (Pair<Any, Any>) -> Boolean
) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsSameCheck(oldItem to newItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return itemsSameCheck(oldItem to newItem)
    }

}
