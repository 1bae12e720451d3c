package app.productedit

import app.di4.Event

/**
 * Raises the add-modifiers and add-cross-sell tooltip events when their stored flags are set.
 */
class TooltipFlagsLoader(
    private val viewModel: ProductEditViewModel,
) {
    fun load() {
        val showModifiers = viewModel.flags["show_add_modifiers_tooltip"]
        // A missing key, null or non-Boolean value counts as unset and raises no event.
        if (showModifiers as? Boolean == true) {
            viewModel.addModifiersTooltip.value = Event(true)
        }
        val showCrossSell = viewModel.flags["show_add_cross_sell_tooltip"]
        // Checked independently, so both tooltips can be raised.
        if (showCrossSell as? Boolean == true) {
            viewModel.addCrossSellTooltip.value = Event(true)
        }
    }
}
