/*
 * Reconfigures the phone-number field whenever a new Country arrives on the flow, so the input
 * mask, placeholder and calling-code prefix all follow the selected country. A single
 * CountryUpdater handles values through collectLatest and replaces fragment.maskWatcher in place,
 * so that field is state shared between this updater and the fragment.
 */
package app.account2

import app.base.ViewUtils
import collections.ListUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import app.input.mask.MaskTextWatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class CountryCollector(
    private val flow: Flow<Any>,
    private val fragment: AccountInfoFragment
) {
    suspend fun collect() {
        val updater = CountryUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class CountryUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            value as Country
            val maskList = value.getSortedMasks()
            fragment.binding.run {
                tilPhoneNumber.run {
                    // The old watcher must be detached before maskWatcher is replaced, otherwise
                    // masks from earlier countries would keep formatting the same text.
                    editText?.removeTextChangedListener(fragment.maskWatcher)
                    fragment.maskWatcher = MaskTextWatcher(maskList)
                    editText?.addTextChangedListener(fragment.maskWatcher)
                    placeholderText = ListUtils.maskPlaceholder(maskList)
                    prefixText = "+${value.callingCode}"
                    ViewUtils.setInputText(this, "")
                    // Flag emoji with calling code, followed by a drop-down arrow
                    prefixText = value.getFlagEmoji(value.code) + " +" + value.callingCode
                    ViewUtils.setDrawables(prefixTextView, 0, R.drawable.ic_arrow_down, 11)
                }
            }
        }
    }
}
