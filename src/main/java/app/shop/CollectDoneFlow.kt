/*
 * Collects a Boolean flow and hands each latest value to the home screen's onboarding share view
 * through setDone.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CollectDoneFlow (private val flow: Flow<Boolean>, private val fragment: HomeFragment) {
    suspend fun collectDone() {
        flow.collectLatest { value ->
            fragment.binding.onboardingShare.setDone(value)
        }
    }
}
