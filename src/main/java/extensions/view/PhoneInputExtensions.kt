package extensions.view

import android.content.Context
import collections.ListUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.SbTextInputLayout
import com.garmevia.dralarix.data.model.Country

/**
 * Shows [country] in the phone field: flag and calling code as the prefix (with the arrow that
 * opens the country list) and its mask as the placeholder. True when the prefix changed, so the
 * caller swaps the mask watcher; a null country changes nothing.
 */
fun SbTextInputLayout.bindCountry(country: Country?, context: Context): Boolean {
    country ?: return false
    val prefix = "${country.getFlagEmoji(country.code)} +${country.callingCode}"
    if (prefix == prefixText?.toString()) return false
    prefixText = prefix
    placeholderText = ListUtils.maskPlaceholder(country.getSortedMasks())
    prefixTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
    return true
}

/** Puts [phone] in the field with the cursor at its end. */
fun SbTextInputLayout.bindPhone(phone: String?) {
    editText?.apply {
        setText(phone.orEmpty())
        setSelection(length())
    }
}
