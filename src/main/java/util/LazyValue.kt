package util

/** A value built on first use: Kotlin's [Lazy] (read `.value`, or use it with `by`). */
typealias LazyValue<T> = Lazy<T>
