package navigation

/**
 * A screen factory: create(obj) gets the FragmentFactory the screen is opened with and returns
 * the screen's new fragment.
 */
interface Factory {
    fun create(obj: Any): Any
}
