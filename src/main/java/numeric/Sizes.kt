package numeric

import android.content.res.Resources
import kotlin.math.ceil

/** This many dp as pixels of the screen (the badge span's padding). */
fun Double.toPx(): Float = (this * Resources.getSystem().displayMetrics.density).toFloat()

/** A measured width as whole pixels, rounded up so the drawn text fits (ReplacementSpan.getSize). */
fun Float.toIntSize(): Int = ceil(this).toInt()
