/*
 * Generic selectable option with a display label and a value.
 */
package app.reviewfilter

data class FilterItem<T>(
    val label: String,
    val value: T,
    val isSelected: Boolean,
)
