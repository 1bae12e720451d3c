// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, a zoomable image view), which no
// registry serves. A plain image view with the view constructors, so layouts inflate; no zooming.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
