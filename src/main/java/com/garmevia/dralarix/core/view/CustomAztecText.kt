/*
 * Intercepts the context-menu paste on an Aztec rich-text editor and hands the primary clipboard
 * clip to the receive-content pipeline through ViewCompat. Every other menu item falls through to
 * the Aztec default.
 */
package com.garmevia.dralarix.core.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import org.wordpress.aztec.AztecText

// Paste goes through the receive-content pipeline instead of the default handling
class CustomAztecText(context: Context, attrs: AttributeSet) : AztecText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = clipboard?.getPrimaryClip()

            if (clip != null && clip.itemCount > 0) {
                val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_CLIPBOARD)
                builder.setSource(ContentInfoCompat.SOURCE_CLIPBOARD)

                ViewCompat.performReceiveContent(this, builder.build())
            }

            // Returns true even when the clipboard is missing or empty, so the default paste never
            // runs for this id.
            return true
        }
        return super.onTextContextMenuItem(id)
    }
}
