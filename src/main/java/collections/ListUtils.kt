package collections

/** List helpers of the phone field. */
object ListUtils {

    /**
     * The hint shown in an empty phone field: the first (shortest) mask with each digit place
     * ('*') shown as 0, e.g. "*** ****" gives "000 0000". No masks give an empty hint.
     */
    @JvmStatic
    fun maskPlaceholder(masks: List<String>): String = masks.firstOrNull()?.replace('*', '0').orEmpty()
}
