/*
 * Fills the min and max range fields from each emitted pair of strings.
 */
package app.modifier.edit

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RangeBoundsCollector(
    private val flow: Flow<Pair<String, String>>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        // Destructures by position: the first value is the minimum, the second the maximum.
        flow.collectLatest { (min, max) ->
            ViewUtils.setInputText(fragment.binding.tilMin, min)
            ViewUtils.setInputText(fragment.binding.tilMax, max)
        }
    }

}
