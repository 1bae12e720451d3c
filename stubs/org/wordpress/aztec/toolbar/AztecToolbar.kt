// Stand-in for the formatting toolbar view of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. A container with the view constructors, so layouts inflate; it holds
// one plain button per ToolbarAction in a row inside a RelativeLayout (ids = the actions'
// buttonId), so code that looks the buttons up, lays out and reorders their row finds them. The
// buttons format nothing; setEditor attaches nothing.
package org.wordpress.aztec.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import org.wordpress.aztec.AztecText

open class AztecToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        val row = LinearLayout(context)
        ToolbarAction.values().forEach { action ->
            row.addView(ImageButton(context).apply { id = action.buttonId })
        }
        addView(RelativeLayout(context).apply { addView(row) })
    }

    fun setEditor(editor: AztecText, sourceEditor: Any?) {}
}
