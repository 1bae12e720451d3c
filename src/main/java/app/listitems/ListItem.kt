package app.listitems

/**
 * One row of a paged list with day headers: an entry of the list ([ItemEntry]) or a header
 * ([SectionEntry], with a divider above it unless it is the first row). [type] is the row's view
 * type.
 */
sealed class ListItem<out T> {
    abstract val type: ViewType

    data class ItemEntry<T>(val item: T) : ListItem<T>() {
        override val type: ViewType get() = ViewType.Item
    }

    data class SectionEntry(val showDivider: Boolean, val title: String) : ListItem<Nothing>() {
        override val type: ViewType get() = ViewType.Section
    }
}

/** The view types of [ListItem] rows (an adapter's view type is the ordinal). */
enum class ViewType { Item, Section }
