/*
 * Enables the save button when the flow emits true and disables it on false.
 */
package app.crosssell2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun EnabledJob(source: Flow<Boolean>, f: CrossSellGroupFragment) =
    source.collectLatest { v: Boolean ->
        f.binding.saveButton.setEnabled(v)
    }
