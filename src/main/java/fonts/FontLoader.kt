package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font resources (R.font) for views and spans that set a typeface in code. */
object FontLoader {
    fun load(@FontRes id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
