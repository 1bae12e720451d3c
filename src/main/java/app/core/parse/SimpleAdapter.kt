package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * An adapter over a plain list ([items]) whose rows are view bindings: [inflate] makes a row and
 * [onBind] fills it with its item. Setting items does not notify; callers call
 * notifyDataSetChanged.
 */
class SimpleAdapter<B : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val onBind: B.(T) -> Unit,
) : ExtensionAdapter<T, BindingHolder<B>>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) = holder.binding.onBind(items[position])
}

/** A [SimpleAdapter], built on first use (use it with `by` or read `.value`). */
fun <B : ViewBinding, T> simpleAdapter(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    onBind: B.(T) -> Unit,
): Lazy<SimpleAdapter<B, T>> = lazy { SimpleAdapter(inflate, onBind) }
