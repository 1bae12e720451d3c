package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * An adapter of exactly one row: [inflate] makes the row, [onBind] fills it on each (re)bind.
 */
class OneItemAdapter<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val onBind: B.() -> Unit,
) : RecyclerView.Adapter<BindingHolder<B>>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) = holder.binding.onBind()
}

/**
 * An adapter of exactly one row that shows [data]; setting [data] (or calling [bind]) rebinds the
 * row.
 */
class OneItemDataAdapter<B : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val onBind: B.(T?) -> Unit,
) : RecyclerView.Adapter<BindingHolder<B>>() {
    var data: T? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    fun bind(item: T?) {
        data = item
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) = holder.binding.onBind(data)
}

/** A one-row adapter, built on first use (use it with `by` or read `.value`). */
fun <B : ViewBinding> oneItemAdapter(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    onBind: B.() -> Unit,
): Lazy<OneItemAdapter<B>> = lazy { OneItemAdapter(inflate, onBind) }

/** The same with the bind block first. */
fun <B : ViewBinding> oneItemAdapter(
    onBind: B.() -> Unit,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
): Lazy<OneItemAdapter<B>> = lazy { OneItemAdapter(inflate, onBind) }

/** A one-row adapter showing one value, built on first use. */
fun <B : ViewBinding, T> oneItemAdapterWithData(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
    onBind: B.(T?) -> Unit,
): Lazy<OneItemDataAdapter<B, T>> = lazy { OneItemDataAdapter(inflater, onBind) }

/** The same with the bind block first. */
fun <B : ViewBinding, T> oneItemAdapterWithData(
    bind: B.(T?) -> Unit,
    factory: (LayoutInflater, ViewGroup?, Boolean) -> B,
): Lazy<OneItemDataAdapter<B, T>> = lazy { OneItemDataAdapter(factory, bind) }
