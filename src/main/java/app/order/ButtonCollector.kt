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
        flow.collectLatest { action ->
            with(owner.binding()) {
                // A null action hides the button; its text, tag and colors keep their last values.
                actionButton.isVisible = action != null
                action?.let { action ->
                    actionButton.text = action.buttonText
                    // The tag carries the action type so it can be read back from the view.
                    actionButton.tag = action.type
                    if (action.active) {
                        actionButton.isEnabled = true
                        actionButton.backgroundTintList = ColorStateList.valueOf(action.backgroundColor)
                        actionButton.setTextColor(action.textColor)
                    } else {
                        // Inactive buttons ignore the action's colors and use quarternary and
                        // tertiary instead.
                        actionButton.isEnabled = false
                        actionButton.backgroundTintList =
                            ColorStateList.valueOf(ColorResolver.resolve(R.color.quarternary, owner.requireContext()))
                        actionButton.setTextColor(ColorResolver.resolve(R.color.tertiary, owner.requireContext()))
                    }
                }
            }
        }
    }
}
