package base

/** The list with [item] removed when it holds it, or with [item] added at the end when not. */
fun <T> List<T>.toggle(item: T): List<T> = if (item in this) this - item else this + item
