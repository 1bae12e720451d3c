/*
 * Builds adapters behind Kotlin lazy delegates, so each adapter is created once, on the first read
 * of the property that holds it. Each builder wraps the caller's typed lambdas in untyped ones and
 * casts the binding and item back. Where B is reified, the cast to B is checked at run time. The
 * casts to T, and to B in lazyWrap, are unchecked and fail only when the value is used.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.base.diffCallback

object AdapterFactory {

    /**
     * The default diff judges old and new items by equals.
     */
    inline fun <T, reified B : ViewBinding> lazyViewBinding(
        noinline view: LayoutInflater.(ViewGroup?, Boolean) -> B,
        diff: DiffUtil.ItemCallback<Any> = diffCallback { (oldItem, newItem) -> oldItem == newItem },
        noinline init: B.(View) -> Unit = {},
        noinline hold: B.(View) -> Unit = {},
        noinline bindWithPosition: B.(Int, T) -> Unit = { _, _ -> },
        noinline bind: B.(T) -> Unit = {}
    ) = lazy {
        // Both init and hold receive the holder's itemView.
        ClickableAdapterFactory(
            diffCallback = diff,
            onInitHolder = { binding, holder -> (binding as B).init(holder.itemView) },
            onHolderCreated = { binding, holder -> (binding as B).hold(holder.itemView) },
            onBindItem = { item -> (this as B).bind(item as T) },
            onBindItemAt = { item, position -> (this as B).bindWithPosition(position, item as T) },
            bindingInflater = view
        )
    }

    inline fun <T, reified B : ViewBinding> lazyInit(
        noinline onBind: B.() -> Unit,
        noinline view: LayoutInflater.(ViewGroup, Boolean) -> B
    ) = lazy {
        SingleItemAdapterFactory(
            onBind = { (this as B).onBind() },
            bindingInflater = view,
        )

    }

    inline fun <T, reified B : ViewBinding> lazyBind(
        noinline bind: B.(T) -> Unit,
        noinline view: LayoutInflater.(ViewGroup?, Boolean) -> B
    ) = lazy { DefaultAdapterFactory({ binding, item -> (binding as B).bind(item as T) }, view) }

    fun <T, B : ViewBinding> lazyWrap(
        bind: B.(T) -> Unit,
        view: (LayoutInflater, ViewGroup, Boolean) -> B
    ) = lazy { ObjectListAdapter({ (this as B).bind(it as T) }, view) }

}
