package app.base

import androidx.recyclerview.widget.DiffUtil

/** A diff callback built on PairDiffCallback: rows match by [itemsSame], contents by equality. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> diffCallback(itemsSame: (Pair<T, T>) -> Boolean): DiffUtil.ItemCallback<T> =
    PairDiffCallback({ itemsSame(it as Pair<T, T>) }, PairEqualsFunction) as DiffUtil.ItemCallback<T>
