// Stand-in for the rich-text editor view of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. It is an ordinary edit text with Aztec's (context, attrs)
// constructor, so the app's subclass and layouts inflate; no rich-text editing.
package org.wordpress.aztec

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class AztecText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
