package app.layout

import java.util.regex.Pattern

/** Patterns for reading format strings by hand. */
object PlaceholderPatterns {
    /**
     * One java.util.Formatter placeholder. Group 1 is the argument index: "" (the next argument),
     * "<" (the previous one) or "N$"; group 2 the flags, width and precision; group 3 the
     * conversion ("s", "d", "%", "n", ...). Groups 1 and 2 match the empty string rather than null.
     */
    @JvmField
    val FORMAT_SPECIFIER: Pattern = Pattern.compile("%(\\d+\\$|<|)([-#+ 0,(]*\\d*(?:\\.\\d+)?)([a-zA-Z%])")
}
