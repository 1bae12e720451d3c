package app.base

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar

object ViewUtils {

    /** The writable form of a LiveData the view model exposes read-only. */
    @JvmStatic
    fun <T> asMutable(liveData: LiveData<T>): MutableLiveData<T> = liveData as MutableLiveData<T>

    /**
     * A long snackbar with [message] over the fragment's view, not yet shown; the colours, when
     * given, tint its background and text.
     */
    @JvmStatic
    fun showSnackbar(
        fragment: Fragment,
        message: String,
        @ColorRes backgroundColor: Int? = null,
        @ColorRes textColor: Int? = null
    ): Snackbar {
        val snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG)
        val context = fragment.requireContext()
        backgroundColor?.let { snackbar.setBackgroundTint(ContextCompat.getColor(context, it)) }
        textColor?.let { snackbar.setTextColor(ContextCompat.getColor(context, it)) }
        return snackbar
    }
}

fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = ViewUtils.asMutable(this)

/** Closes the soft keyboard of the focused view, or of the window when nothing has focus. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
