/*
 * Keeps the status switch and its label in step with each boolean the flow emits.
 */
package app.crosssell2

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the flow completes or the calling coroutine is cancelled.
 */
suspend fun AvailabilityJob(source: Flow<Boolean>, f: CrossSellGroupFragment) =
    source.collectLatest { p: Boolean ->
        f.binding.statusSwitch.setChecked(p)
        f.binding.statusText.setText(if (p) R.string.status_available else R.string.status_disabled)
    }
