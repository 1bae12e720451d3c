// Stand-in for the rich-text editor view of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. It is an ordinary edit text with Aztec's (context, attrs)
// constructor, so the app's subclass and layouts inflate; no rich-text editing: fromHtml, toHtml
// and toPlainHtml pass the text through as it is, the Calypso flag is only kept, a toolbar is not
// attached.
package org.wordpress.aztec

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import org.wordpress.aztec.toolbar.AztecToolbar

open class AztecText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var isInCalypsoMode: Boolean = true

    fun fromHtml(source: String, isInit: Boolean = true) {
        setText(source)
    }

    fun toHtml(content: Spannable, withCursorTag: Boolean = false): String = content.toString()

    fun toPlainHtml(isReleasing: Boolean = false): String = text.toString()

    fun setToolbar(toolbar: AztecToolbar) {}
}
