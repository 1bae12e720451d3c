/*
 * Writes each string the flow emits into the fragment's title text while bind() collects.
 */
package app.discount2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleBinder(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) {
    suspend fun bind() {
        flow.collectLatest {
            fragment.binding11.titleText.text = it
        }
    }
}
