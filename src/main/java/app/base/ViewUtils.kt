package app.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.businesshours.DebouncedClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.Balloon
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.setOnClick
import kotlin.math.roundToInt

object ViewUtils {

    /** True when [url] is a well-formed web address (the developer settings' base URLs). */
    @JvmStatic
    fun isValidUrl(url: String): Boolean = android.util.Patterns.WEB_URL.matcher(url).matches()

    /** True when [email] is a well-formed e-mail address (the export dialog's address). */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Opens [url] in whatever app handles web links (the table's link). */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /** The writable form of a LiveData the view model exposes read-only. */
    @JvmStatic
    fun <T> asMutable(liveData: LiveData<T>): MutableLiveData<T> = liveData as MutableLiveData<T>

    /**
     * A long snackbar with [message] over the fragment's view, not yet shown; the colours, when
     * given, tint its background and text.
     */
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        view.setOnClick(action)
    }

    @JvmStatic
    fun setInputText(layout: TextInputLayout, text: CharSequence?) {
        layout.setInputText(text)
    }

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

    /** A snackbar shown for [duration]: Snackbar.LENGTH_LONG (0), LENGTH_SHORT (-1), LENGTH_INDEFINITE (-2), or a time in ms. */
    @JvmStatic
    fun makeSnackbar(fragment: Fragment, message: String, @ColorRes backgroundColor: Int?, @ColorRes textColor: Int?, duration: Int): Snackbar =
        showSnackbar(fragment, message, backgroundColor, textColor).setDuration(duration)

    @JvmStatic
    fun formatPrice(price: Double, currency: Currency): String = app.base.formatPrice(price, currency)

    @JvmStatic
    fun formatCurrency(amount: Double, currency: Currency): String = app.base.formatPrice(amount, currency)

    /**
     * A message dialog: [title] and [message] (either may be absent). With [onConfirm] it asks
     * for confirmation: the [confirmText] button (tinted [confirmColor] when given) runs it and
     * a cancel button closes the dialog; without it only an OK button closes it.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        message: String? = null,
        title: String? = null,
        confirmText: String? = null,
        @ColorRes confirmColor: Int? = null,
        onConfirm: (() -> Unit)? = null
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
        if (onConfirm == null) {
            builder.setPositiveButton(confirmText ?: context.getString(android.R.string.ok), null)
        } else {
            builder.setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { _, _ -> onConfirm() }
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        val dialog = builder.show()
        confirmColor?.let {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, it))
        }
        return dialog
    }

    /** A message dialog with only an OK button, given as its callers pass it: [title], then [message]. */
    @JvmStatic
    fun showDialog(context: Context, title: String?, message: String?): AlertDialog = showDialog(context, message, title, null)

    /**
     * A dialog asking to confirm: [title], [message], a cancel button and a [confirmText] button
     * (tinted [confirmColor] when given; 0 is no colour, as some callers pass) that runs [action].
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        message: String,
        title: String,
        confirmText: String,
        @ColorRes confirmColor: Int? = null,
        action: () -> Unit
    ) {
        showDialog(context, message, title, confirmText, confirmColor?.takeIf { it != 0 }, action)
    }

    /** Haptic feedback on the activity's window, as when a list row is picked up to drag. */
    @JvmStatic
    fun performHaptic(activity: Activity) {
        activity.window.decorView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
    }

    /** The share sheet with [text] (Fragment.share); the customer list's share button calls it. */
    @JvmStatic
    fun share(fragment: Fragment, text: String) = fragment.share(text)

    /** Puts [text] on the clipboard as plain text. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
    }

    /**
     * A tour hint (Balloon tooltip library) showing [text] over the app's primary colour; a click
     * dismisses it and runs [onClick]. Shown by the caller against its anchor view.
     */
    @JvmStatic
    fun createBalloon(context: Context, text: CharSequence, onClick: () -> Unit): Balloon =
        createBalloon(context, text, 0.5f, onClick)

    /** As [createBalloon], with the arrow at [arrowPosition] (0..1) of the balloon's width. */
    @JvmStatic
    fun createBalloon(context: Context, text: CharSequence, arrowPosition: Float, onClick: () -> Unit): Balloon =
        balloonBuilder(context, text, arrowPosition, onClick).build()

    /** As [createBalloon], shown over [fragment]'s view and dismissed when that view goes. */
    @JvmStatic
    fun createBalloon(fragment: Fragment, text: CharSequence, onClick: () -> Unit): Balloon =
        balloonBuilder(fragment.requireContext(), text, 0.5f, onClick).setLifecycleOwner(fragment.viewLifecycleOwner).build()

    private fun balloonBuilder(context: Context, text: CharSequence, arrowPosition: Float, onClick: () -> Unit) =
        Balloon.Builder(context)
            .setText(text)
            .setTextColorResource(R.color.white)
            .setBackgroundColorResource(R.color.colorPrimary)
            .setArrowPosition(arrowPosition)
            .setPadding(8)
            .setCornerRadius(8f)
            .setDismissWhenClicked(true)
            .setOnBalloonClickListener { onClick() }

    @JvmStatic
    fun createArrowBalloon(context: Context, text: CharSequence, arrowPosition: Float, onClick: () -> Unit): Balloon =
        createBalloon(context, text, arrowPosition, onClick)

    /** [dp] density-independent pixels in screen pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Puts the [start] and [end] drawables (0 = none) beside [view]'s text, [paddingDp] dp from it. */
    @JvmStatic
    fun setDrawables(view: android.widget.TextView, start: Int, end: Int, paddingDp: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0)
        view.compoundDrawablePadding = dpToPx(paddingDp)
    }

    /** The strings of a server error's JSON array (e.g. suggested store links), one a line. */
    fun toSlugList(array: org.json.JSONArray?): String =
        (0 until (array?.length() ?: 0)).joinToString("\n") { array!!.optString(it) }
}

fun String.isValidEmail(): Boolean = ViewUtils.isValidEmail(this)

fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp)

fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = ViewUtils.asMutable(this)

/** Dark status bar icons when [light] is true, light icons otherwise. */
fun Activity.setLightStatusBar(light: Boolean) {
    androidx.core.view.WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
}

/** Closes the soft keyboard of the focused view, or of the window when nothing has focus. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses the field and opens the soft keyboard for it (the app.core.parse one is out with Aztec). */
fun android.widget.EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/** Closes the soft keyboard that this view's window shows. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Puts [text] into the layout's field only when it differs from what is there, cursor at its end,
 * so a value the field's own watcher wrote back does not retype the field.
 */
fun TextInputLayout.setTextSilently(text: CharSequence?) {
    val field = editText ?: return
    if (field.text?.toString() == text?.toString()) return
    field.setText(text)
    field.setSelection(field.length())
}

/**
 * Puts [text] into the layout's field unless it shows that text already (so a text watcher that
 * writes the field back to where this text comes from does not loop); the cursor is left where
 * setText puts it.
 */
fun TextInputLayout.setInputText(text: CharSequence?) {
    if (editText?.text?.toString() != text?.toString().orEmpty()) editText?.setText(text)
}

/** The text in the layout's field, empty when it has none. */
fun TextInputLayout.inputText(): String = editText?.text?.toString().orEmpty()

/** Runs [action] on a click, skipping clicks that come too soon after the last one taken. */
fun View.setOnDebouncedClickListener(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}
