package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a [BindingListAdapter]: the row's view binding. */
class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/**
 * A list adapter whose rows are view bindings: [inflate] makes a row, [onCreate] runs once on a new
 * row (click listeners, which read the row's position from the holder), [bind] and
 * [bindWithPosition] fill a row with its item. Items are compared with [diffCallback], or by
 * equality when none is given.
 */
class BindingListAdapter<B : ViewBinding, T : Any>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    diffCallback: DiffUtil.ItemCallback<T>?,
    private val onCreate: (B.(RecyclerView.ViewHolder) -> Unit)?,
    private val bindWithPosition: (B.(T, Int) -> Unit)?,
    private val bind: (B.(T) -> Unit)?,
) : ListAdapter<T, BindingHolder<B>>(diffCallback ?: EqualityDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        val holder = BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))
        onCreate?.invoke(holder.binding, holder)
        return holder
    }

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        val item = getItem(position)
        bind?.invoke(holder.binding, item)
        bindWithPosition?.invoke(holder.binding, item, position)
    }

    /** Public so click listeners can read the item of a row. */
    public override fun getItem(position: Int): T = super.getItem(position)

    private class EqualityDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}

/** A [BindingListAdapter], built on first use (use it with `by` or read `.value`). */
fun <B : ViewBinding, T : Any> adapter(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    diffCallback: DiffUtil.ItemCallback<T>? = null,
    onCreate: (B.(RecyclerView.ViewHolder) -> Unit)? = null,
    bindWithPosition: (B.(T, Int) -> Unit)? = null,
    bind: (B.(T) -> Unit)? = null,
): Lazy<BindingListAdapter<B, T>> = lazy { BindingListAdapter(inflate, diffCallback, onCreate, bindWithPosition, bind) }

/** Hands the adapter a list that a flow of the screen gives untyped; its items are the adapter's own type. */
@Suppress("UNCHECKED_CAST")
@JvmName("submitUntypedList")
fun <T : Any> BindingListAdapter<*, T>.submitList(list: List<Any>) = submitList(list as List<T>)
