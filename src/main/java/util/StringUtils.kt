package util

/**
 * Null-safe string checks for Java and Kotlin callers.
 */
object StringUtils {
    /** True for null, "" and text of whitespace only. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** True for null and "" only; whitespace counts as text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** True when [text] begins with [prefix], compared ignoring case when [ignoreCase] is set. */
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
