/*
 * Implements ResourceProvider by handing each lookup to the held Context. It uses ContextCompat
 * for drawables and colors, and HtmlCompat where strings are shown as styled text.
 */
package app.core.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.garmevia.dralarix.R

class ResourceWrapper(private val context: Context) : ResourceProvider {

    /**
     * This is a getter, so the drawable is looked up on each read. The !! throws if the lookup
     * returns null.
     */
    @Suppress("DEPRECATION")
    override val logo: Drawable
        get() = ContextCompat.getDrawable(context, R.drawable.ic_logo_small_online_store)!!

    override fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    override fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * The quantity is passed twice, once to pick the plural form and once as the format argument,
     * so a pattern such as "%d items" with 3 becomes "3 items".
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String = context
        .resources
        .getQuantityString(id, quantity, quantity)

    /**
     * Formatting uses Kotlin's String.format on the raw string, which applies the JVM default
     * locale.
     */
    override fun getFormatted(@StringRes id: Int, vararg args: Any): String =
        context.getString(id).format(*args)

    /**
     * The args are formatted into the pattern before HTML parsing, so any markup inside an arg is
     * parsed as markup too.
     */
    override fun getKycDocumentsInfo(vararg args: Any): Spanned =
        HtmlCompat.fromHtml(
            getFormatted(R.string.kyc_documents_info, *args),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

    /**
     * The whole string is parsed as HTML in compact mode.
     */
    override fun getHtml(@StringRes id: Int): Spanned {
        return HtmlCompat.fromHtml(getString(id), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun getStringArray(@ArrayRes id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }
}
