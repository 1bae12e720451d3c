/*
 * Writes each emitted min and max pair into the two range input fields.
 */
package app.crosssell2

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun RangeJob(source: Flow<Pair<String, String>>, f: CrossSellGroupFragment) =
    source.collectLatest { v: Pair<String, String> ->
        ViewUtils.setInputText(f.binding.minInput, v.first)
        // The pair's second element always goes to the max field.
        ViewUtils.setInputText(f.binding.maxInput, v.second)
    }
