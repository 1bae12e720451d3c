/*
 * An input field that draws a fixed suffix string just after the typed text on every redraw. The
 * suffix is placed where the text ends, measured with its own paint, but never left of a minimum x
 * taken from XML. That paint copies the field's typeface and size once inflation finishes.
 * setSuffixColor recolours it later and redraws.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import com.garmevia.dralarix.R.styleable as Styleables
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.max

class SuffixEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    private val suffixPaint = TextPaint()
    /**
     * This is the minimum x for the suffix in pixels; without the attribute it is 0, so the suffix
     * simply follows the text.
     */
    private var suffixStartX = 0f
    /**
     * onDraw asserts this with !!, so it must not be null when the field is drawn.
     */
    var suffix: String? = ""
    private var suffixColor: Int? = null

    init {
        context
            .obtainStyledAttributes(
                attrs, Styleables.SuffixEditText, 0, 0
            )
            .apply {
                suffix = getString(0) ?: ""
                suffixStartX = getDimension(2, 0f)
                suffixColor = getColor(1, Color.BLACK)
            }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The typed text is measured with the suffix paint, which shares the field's typeface and
        // size. The width is truncated; for example, 40.7 px becomes 40.
        val textBounds = suffixPaint.measureText(text.toString()).toInt()
        val posX = paddingLeft + textBounds
        // Example: with paddingLeft 16 and a text width of 40, posX is 56. A suffixStartX of 80
        // puts the suffix at 80, while a suffixStartX of 0 puts it at 56.
        canvas.drawText(suffix!!, max(posX.toFloat(), suffixStartX), baseline.toFloat(), suffixPaint)
    }

    /**
     * This runs only after XML inflation. A field created in code keeps the default paint until
     * setSuffixColor is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        suffixPaint.run {
            // The paint colour is taken here and again by setSuffixColor; init has already set
            // suffixColor, so currentTextColor is used only if it is null.
            color = suffixColor ?: currentTextColor
            typeface = this@SuffixEditText.typeface
            textSize = this@SuffixEditText.textSize
            textAlign = Paint.Align.LEFT
        }
    }

    fun setSuffixColor(color: Int) {
        suffixColor = color
        suffixPaint.color = color
        // invalidate forces onDraw to run again so the new colour shows.
        invalidate()
    }
}
