package app.core.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.base.ViewUtils

/** View helpers: debounced clicks and copying text to the clipboard. */
object UiUtils {

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        ViewUtils.setOnClick(view, action)
    }

    /** Puts [text] on the clipboard as plain text. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
