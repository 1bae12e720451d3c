/*
 * Shows each string the flow emits in the fragment's info text view.
 */
package app.crosssell2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun SubtitleJob(source: Flow<String>, f: CrossSellGroupFragment) =
    source.collectLatest { v: String ->
        f.binding.infoText.setText(v)
    }
