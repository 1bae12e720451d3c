// Stand-in for the formatting toolbar view of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. An empty container with the view constructors, so layouts inflate.
package org.wordpress.aztec.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AztecToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
