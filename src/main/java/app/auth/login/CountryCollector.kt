/*
 * Reconfigures the phone field whenever a non-null country arrives: it swaps the input mask
 * watcher for one built from the country's sorted masks, updates the placeholder and the prefix,
 * and clears the typed text.
 */
package app.auth.login

import app.base.ViewUtils
import app.input.mask.MaskTextWatcher
import collections.ListUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.flow.Flow

class CountryCollector(
    private val flow: Flow<Country?>,
    private val fragment: AuthLoginFragment
) {
    suspend fun collect() = flow.collect { country ->
        country ?: return@collect
        val sorted = country.getSortedMasks()
        // The old watcher must be removed before fragment.helper is reassigned; otherwise the
        // reference is lost and the old mask stays attached beside the new one.
        fragment.binding.tilPhoneNumber.editText?.let { textField ->
            textField.removeTextChangedListener(fragment.helper)
        }
        fragment.helper = MaskTextWatcher(sorted)
        fragment.binding.tilPhoneNumber.editText?.let { textField ->
            textField.addTextChangedListener(fragment.helper)
        }

        fragment.binding.tilPhoneNumber.placeholderText = ListUtils.maskPlaceholder(sorted)

        fragment.binding.tilPhoneNumber.prefixText = "+${country.callingCode}"
        ViewUtils.setInputText(fragment.binding.tilPhoneNumber, "")

        fragment.binding.tilPhoneNumber.prefixText =
            "${country.getFlagEmoji(country.code)} +${country.callingCode}"
        fragment.binding.tilPhoneNumber.prefixTextView
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
    }
}
