package app.ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.base.dpToPx
import com.garmevia.dralarix.R
import fonts.FontLoader
import numeric.toIntSize
import numeric.toPx

/** Draws the spanned text at a reduced size inside a rounded outline. */
class BadgeSpan(private val context: Context) : ReplacementSpan() {

    private val strokeColor = Color.parseColor("#2979FF")
    private val textColor = Color.parseColor("#2979FF")
    private val radius = 32.dpToPx().toFloat()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Same 0.4 scale and typeface as getSize, so the width reserved for the span (the text
        // plus four paddings) matches the outline drawn here.
        paint.textSize *= 0.4f
        paint.typeface = FontLoader.load(R.font.inter_regular, context)
        // Padding scales with the line height, e.g. height 50 gives 6 px inset at top and bottom.
        val padding = (bottom - top) * 0.12
        // Width is text plus four paddings and the text starts two paddings in, so the outline
        // leaves equal space on both sides.
        val rect = RectF(
            x,
            (top + padding).toFloat(),
            (x + paint.measureText(text, start, end) + padding.toPx() * 4).toFloat(),
            (bottom - padding).toFloat(),
        )

        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, radius, radius, paint)

        paint.color = textColor
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x + padding.toPx() * 2, (top + (y - top) * 0.8).toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // The line's height from the full-size paint stands for draw's bottom (a first line's).
        val padding = paint.fontMetricsInt.let { it.bottom - it.top } * 0.12
        paint.textSize *= 0.4f
        paint.typeface = FontLoader.load(R.font.inter_regular, context)
        return (paint.measureText(text, start, end) + padding.toPx() * 4).toIntSize()
    }
}
