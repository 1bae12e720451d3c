package app.core.parse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.PairDiffCallback
import app.base.ViewUtils

object AdapterFactory {

    /**
     * Each factory returns a lazy delegate, so the adapter is only built on first access, not
     * where the property is declared.
     */
    inline fun <T, reified B : ViewBinding> lazyViewBinding(
        noinline view: LayoutInflater.(ViewGroup?, Boolean) -> B,
        diff: PairDiffCallback<T> = ViewUtils.pairDiffAreSame { oldItem, newItem -> oldItem == newItem },
        noinline init: BindingViewHolder<B>.(View) -> Unit = {},
        noinline hold: BindingViewHolder<B>.(View) -> Unit = {},
        noinline bindWithPosition: BindingViewHolder<B>.(Int, T) -> Unit = { _, _ -> },
        noinline bind: BindingViewHolder<B>.(T) -> Unit = {}
    ) = lazy {
        ClickableAdapterFactory(
            diffCallback = diff,
            onInitHolder = init,
            onHolderCreated = hold,
            onBindItem = bind,
            onBindItemAt = bindWithPosition,
            view = view
        )
    }

    inline fun <T, reified B : ViewBinding> lazyInit(
        noinline onBind: (T) -> Unit,
        noinline view: LayoutInflater.(ViewGroup, Boolean) -> B
    ) = lazy {
        SingleItemAdapterFactory(
            itemOnBindAction = onBind,
            view = view,
        )

    }

    inline fun <T, reified B : ViewBinding> lazyBind(
        noinline bind: BindingViewHolder<B>.(T) -> Unit,
        noinline view: LayoutInflater.(ViewGroup, Boolean) -> B
    ) = lazy { DefaultAdapterFactory(bind, view) }

    /**
     * Not inline, unlike the others, so the view factory here is a plain three-argument function
     * rather than a LayoutInflater receiver.
     */
    fun <T, B : ViewBinding> lazyWrap(
        bind: BindingViewHolder<B>.(T) -> Unit,
        view: (LayoutInflater, ViewGroup, Boolean) -> B
    ) = lazy { ObjectListAdapter(bind, view) }

}
