/*
 * Renders a `Spanned` as a multi-line text picture for debugging. The first line shows the text,
 * with newlines drawn as ¶ and zero-width spaces as ¬, followed by its length. Each span then gets
 * its own line. That line draws the span's range under the text, with start and end characters
 * chosen from the span's mark/point flags. It then adds the start and end offsets as three-digit
 * numbers and the span's simple class name. The padding puts those numbers in the same column on
 * every line.
 */
package app.text

import android.text.Spanned
import android.text.TextUtils
import util.StringUtils
import java.util.Collections

class SpanDebug {

    companion object SpanFormatter {

        @JvmStatic
        fun dump(text: Spanned): String {
            val spans = text.getSpans(0, text.length, Any::class.java)
                    .toList()

            return StringBuilder().apply {
                append("\n")
                append(text.toString().replace('\n', '¶').replace('\u200B', '¬'))
                append("  length = " + text.length)

                for (span in spans) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)

                    // Column budget: every drawn character subtracts one, and what is left becomes
                    // padding at the end. For example, with text length 10 and a span covering 2
                    // to 5, the line draws 2 spaces, '<' or '>', 2 dashes and an end mark. That
                    // uses 6 of the 15, so 9 spaces follow.
                    var length = text.length + 5

                    append('\n')

                    if (start > 0) {
                        append(TextUtils.join("", Collections.nCopies(start, " ")))
                        length -= start
                    }

                    val flags = text.getSpanFlags(span)
                    // 0x33 keeps only the start and end point/mark fields. For example,
                    // SPAN_EXCLUSIVE_EXCLUSIVE (0x21) gives startFlags 2, drawn as '<', and
                    // endFlags 1, drawn as '>'.
                    val spanFlags = flags and 0x33
                    // each half of the flags: 1 = mark, 2 = point, 3 = paragraph
                    val startFlags = (spanFlags and 0x30) shr 4
                    val endFlags = spanFlags and 3

                    val textLength = end - start
                    if (textLength > 0) {
                        when (startFlags) {
                            3 -> append(if (start == 0) '<' else '>')
                            2 -> append('<')
                            1 -> append('>')
                        }
                        --length
                    } else {
                        // An empty span gets one character chosen from the whole flag pair.
                        // SPAN_POINT_MARK has the same value as SPAN_EXCLUSIVE_EXCLUSIVE, so it
                        // prints '!'.
                        when (spanFlags) {
                            Spanned.SPAN_PARAGRAPH -> if (start == 0) {
                                append('!')
                            } else if (start == text.length) {
                                append('<')
                            } else {
                                append('>')
                            }
                            Spanned.SPAN_MARK_MARK -> append('>')
                            Spanned.SPAN_POINT_POINT -> append('<')
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE -> append('!')
                            Spanned.SPAN_MARK_POINT -> append('x')
                        }
                        --length
                    }
                    // A span of n characters draws n−1 dashes between its two end marks, so its
                    // picture is n+1 characters wide.
                    if (textLength - 1 > 0) {
                        val nb = textLength - 1
                        append(TextUtils.join("", Collections.nCopies(nb, "-")))
                        length -= nb
                    }
                    if (textLength > 0) {
                        when (endFlags) {
                            3 -> append(if (end == text.length) '<' else '>')
                            2 -> append('<')
                            1 -> append('>')
                        }
                        --length
                    }
                    append(TextUtils.join("", Collections.nCopies(length, " ")))
                    append("   ")
                    // %03d pads offsets below 100 to three digits. Larger offsets print wider and
                    // push the rest of the line right.
                    append(String.format("%03d", start))
                    append(" -> ")
                    append(String.format("%03d", end))
                    append(" : ")
                    append(span.javaClass.simpleName)
                }
            }.toString()
        }
    }

    interface Marker
}
