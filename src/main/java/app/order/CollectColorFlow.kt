/*
 * Paints the payout status view with the color ColorResolver resolves from each number the flow
 * emits.
 */
package app.order

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectColorFlow(
    flow: Flow<Number>,
    fragment: OrderDetailFragment
) = flow.collectLatest { number ->
    fragment
        .binding58
        .payoutStatus
        .also { view ->

            val color: Int = number.toInt()

            // toInt truncates, so 2.9 becomes color value 2.
            ColorResolver.resolveColor(
                color = color,
                context = fragment.requireContext()
            ).let(view::setColor)

        }
}
