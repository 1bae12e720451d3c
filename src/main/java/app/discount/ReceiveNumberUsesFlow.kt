/*
 * Feeds each string emitted by the flow to ViewUtils.setErrorText for the number-of-uses input,
 * for as long as the calling coroutine collects.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.base.ViewUtils

class ReceiveNumberUsesFlow(
    private val flow: Flow<String>,
    private val dialog: DiscountDetailsFragment,
) {

    suspend operator fun invoke() {
        flow.collectLatest {
            ViewUtils.setErrorText(dialog.binding.numberUsesInput, it)
        }
    }
}
