/*
 * Copies each progress value from the flow into the onboarding label and bar; for example, 40
 * shows as "40%" and sets the bar to 40.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProgressCollector(
    private val flow: Flow<Int>,
    private val fragment: HomeFragment,
) {
    suspend fun collectProgress() {
        flow.collectLatest { progress ->
            fragment.binding.onboardingProgressCount.text = "$progress%"
            fragment.binding.onboardingProgress.progress = progress
        }
    }
}
