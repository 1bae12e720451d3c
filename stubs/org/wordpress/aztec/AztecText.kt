// Stand-in for the rich-text editor view of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. It is an ordinary edit text with Aztec's (context, attrs)
// constructor, so the app's subclass and layouts inflate; no rich-text editing: fromHtml, toHtml
// and toPlainHtml convert through HtmlCompat, the Calypso flag is only kept, a toolbar is not
// attached.
package org.wordpress.aztec

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.text.HtmlCompat
import org.wordpress.aztec.toolbar.AztecToolbar

open class AztecText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var isInCalypsoMode: Boolean = true

    /** Aztec's fromHtml: shows [source] (HTML) as the editor's text. */
    fun fromHtml(source: String, isInit: Boolean = true) {
        setText(HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /** Aztec's toHtml: [content] as HTML. */
    fun toHtml(content: Spannable, withCursorTag: Boolean = false): String =
        HtmlCompat.toHtml(content, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)

    /** Aztec's toPlainHtml: the editor's text as HTML. */
    fun toPlainHtml(isReleasing: Boolean = false): String =
        HtmlCompat.toHtml(text ?: android.text.SpannableString(""), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)

    fun setToolbar(toolbar: AztecToolbar) {}
}
