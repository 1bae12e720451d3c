package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A plain list adapter whose rows are view bindings: the caller sets [items] and notifies the
 * change itself; [bind] fills a row with its item.
 */
class SimpleAdapter<B : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val bind: B.(T) -> Unit,
) : ExtensionAdapter<T, BindingHolder<B>>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) = holder.binding.bind(items[position])
}

/** A [SimpleAdapter], built on first use (use it with `by` or read `.value`). */
fun <B : ViewBinding, T> simpleAdapter(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    bind: B.(T) -> Unit,
): Lazy<SimpleAdapter<B, T>> = lazy { SimpleAdapter(inflate, bind) }

/** The same, called with the row's bind block first. */
@JvmName("simpleAdapterBindFirst")
fun <B : ViewBinding, T> simpleAdapter(
    bind: B.(T) -> Unit,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
): Lazy<SimpleAdapter<B, T>> = lazy { SimpleAdapter(inflate, bind) }
