/*
 * A status label pairing text with a coloured card. The last text and colour set are cached, so
 * the getters return them without reading the views. A factory creates the binding lazily on its
 * first use, which happens inside init.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R.styleable as Styleables
import app.dorteza.StatusBindingFactory
import com.garmevia.dralarix.R

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, R.attr.linearHorizontalStyle) {
    private val binding by lazy(StatusBindingFactory(context, this))

    /**
     * The defaults hold only until init runs. Because init sits below these fields, it overwrites
     * them rather than being reset by them.
     */
    private var color: Int = Color.BLACK

    private var text: String = ""

    fun getColor(): Int = color

    fun getText(): String = text

    fun setText(value: String) {
        binding.status.text = value
        text = value
    }

    fun setColor(value: Int)  {
        binding.statusIconColor.setCardBackgroundColor(value)
        color = value
    }
    /**
     * Applies the attributes through the setters, so the views and the cached fields start out
     * matching.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.StatusView)
        val text = typedArray.getString(1)
        setText(text ?: "")
        // The colour falls back to the secondary colour resource when the attribute is absent.
        setColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.secondary)))
        typedArray.recycle()
    }
}
