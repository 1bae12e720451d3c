/*
 * Collects one-shot boolean events and, when one carries true, performs a click on the fragment's
 * custom-domain card, but only while that card is clickable.
 */
package app.onlinestore

import app.di4.Event
import kotlinx.coroutines.flow.Flow

class ClickableStateObserver(
    private val flow: Flow<Event<Boolean>>,
    private val view: StoreSettingsFragment
) {
    suspend fun observe() {
        flow.collect {
            // Null content or false ends handling of the event without any click.
            it.content?.let { showIntroducingDialog ->
                if (showIntroducingDialog) {
                    if (view.binding.cardCustomDomain.isClickable)
                        view.binding.cardCustomDomain.performClick()
                }
            }
        }
    }
}
