/*
 * When the flow emits a country and a note, this reconfigures the phone input. It installs a
 * MaskTextWatcher built from the country's sorted masks, sets the placeholder and sets the text
 * from the note. It then prefixes the field with the flag and calling code.
 */
package app.delivery.ui

import app.base.ViewUtils
import app.input.mask.MaskTextWatcher
import collections.ListUtils
import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MaskCollector(
    private val flow: Flow<Pair<Country?, String?>>,
    private val fragment: DeliveryFragment
) {
    suspend fun collect() {
        flow.collectLatest { (country, note) ->
            country ?: return@collectLatest
            val masks = country.getSortedMasks()
            val layout = fragment.binding.tilPhoneNumber
            // Swap the previous mask watcher for one built from the new country's masks
            layout.editText?.removeTextChangedListener(fragment.helper)
            fragment.helper = MaskTextWatcher(masks)
            layout.editText?.addTextChangedListener(fragment.helper)
            layout.placeholderText = ListUtils.maskPlaceholder(masks)
            ViewUtils.setInputText(layout, note)

            val flag = country.getFlagEmoji(country.code)
            // For example, calling code 44 gives the flag followed by " +44".
            layout.prefixText = "$flag +${country.callingCode}"
        }
    }
}
