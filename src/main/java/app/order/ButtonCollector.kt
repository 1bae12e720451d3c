/*
 * Keeps the order screen's positive button in step with a stream of nullable OrderAction values. A
 * null action hides the button. Any other action sets the button's text and tag from the action.
 * When the action is enabled, the button uses the action's own colors; when disabled, it uses the
 * quarternary and tertiary theme colors.
 */
package app.order

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import app.core.parse.ColorResolver
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ButtonCollector(
    private val flow: Flow<OrderAction?>,
    private val owner: OrderDetailFragment,
) {

    suspend fun collect() {
        // collectLatest cancels an unfinished update when a newer action arrives, so the button
        // shows only the most recent action.
        flow.collectLatest { action ->
            with(owner.binding()) {
                btnPositive.isVisible = action != null
                action?.let { action ->
                    btnPositive.text = action.buttonText
                    btnPositive.tag = action.code
                    if (action.enabled) {
                        btnPositive.isEnabled = true
                        btnPositive.backgroundTintList = ColorStateList.valueOf(action.backgroundColor)
                        btnPositive.setTextColor(action.textColor)
                    } else {
                        btnPositive.isEnabled = false
                        btnPositive.backgroundTintList =
                            ColorStateList.valueOf(ColorResolver.resolveColor(R.color.quarternary, owner.requireContext()))
                        btnPositive.setTextColor(ColorResolver.resolveColor(R.color.tertiary, owner.requireContext()))
                    }
                }
            }
        }
    }
}
