package app.core.resource

import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * The app's strings, colours and drawables, read outside a view (view models, models, Koin
 * definitions). ResourceWrapper gives them from a Context.
 */
interface ResourceProvider {
    val logo: Drawable

    fun getColor(@ColorRes id: Int): Int

    fun getString(@StringRes id: Int): String

    /** The same as [getString]. */
    fun getText(@StringRes id: Int): String = getString(id)

    /**
     * The string with its placeholders filled from args, e.g. "%1$s" with args[0].
     */
    fun getString(@StringRes id: Int, vararg args: Any?): String = getString(id).format(*args)

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    fun getFormatted(@StringRes id: Int, vararg args: Any): String

    fun getKycDocumentsInfo(vararg args: Any): Spanned

    fun getHtml(@StringRes id: Int): Spanned

    fun getStringArray(@ArrayRes id: Int): Array<String>
}
