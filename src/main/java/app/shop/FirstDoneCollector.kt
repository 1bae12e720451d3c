/*
 * Marks the create-store onboarding item done or not done with each value from the flow; collect
 * suspends until the flow ends.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FirstDoneCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            fragment.binding.onboardingCreateStore.setDone(it)
        }
    }
}
