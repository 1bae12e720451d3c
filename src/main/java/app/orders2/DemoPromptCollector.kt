/*
 * Turns a nullable pair of account type and message text into one step of a demo order tour on the
 * order list screen. collect() hands each emitted value to a private presenter, which picks a
 * dialog or a tooltip balloon by the type's ordinal and anchors each balloon to a view found
 * through the fragment's binding. Null values, ordinals other than 12 to 15, and a fragment that
 * is not visible produce nothing.
 */
package app.orders2

import app.base.ViewUtils
import app.tour.DeliveryFormFragment
import tooltip.Balloon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import tour.DemoOrderTourDialog

class DemoPromptCollector(
    private val demoFlow: Flow<Pair<DeliveryFormFragment.AccountType, String>?>,
    private val fragment: OrderListFragment
) {
    suspend fun collect() {
        demoFlow.collectLatest(DemoPromptPresenter(fragment)::emit)
    }

    private class DemoPromptPresenter(
        private val fragment: OrderListFragment
    ) : FlowCollector<Pair<DeliveryFormFragment.AccountType, String>?> {
        override suspend fun emit(value: Pair<DeliveryFormFragment.AccountType, String>?) {
            if (value != null) {
                // The pair's second element is the text shown inside a balloon; the dialog step
                // ignores it.
                val (type, messageText) = value
                try {
                    // Steps emitted while the fragment is not visible are dropped, not held for
                    // later.
                    if (fragment.isVisible) {
                        // Demo tour steps are matched by their ordinal
                        when (type.ordinal) {
                            12 -> {
                                DemoOrderTourDialog().show(
                                    fragment.childFragmentManager, "demo_order_dialog"
                                )
                            }

                            13 -> {
                                // Each balloon gets an action object built from the fragment;
                                // steps 13, 14 and 15 each use a different action class.
                                val balloon = ViewUtils.createBalloon(
                                    fragment.requireContext(), messageText,
                                    DemoOrderByStatusesAction(fragment)
                                )
                                // Anchored to the first child of fulfillmentGroup, with 0 and 6
                                // passed to showAt as offsets.
                                Balloon.showAt(
                                    balloon,
                                    fragment.binding.fulfillmentGroup.getChildAt(0), 0, 6
                                )
                            }

                            14 -> {
                                // The arrow variant takes 0.5f as an extra argument ahead of the
                                // action.
                                val balloon = ViewUtils.createArrowBalloon(
                                    fragment.requireContext(),
                                    messageText,
                                    0.5f,
                                    DemoOrderAcceptAction(fragment)
                                )
                                Balloon.showAt(
                                    balloon,
                                    fragment.binding.recyclerView.findViewWithTag("demo_order_button"), 0, 6
                                )
                            }

                            15 -> {
                                val balloon = ViewUtils.createBalloon(
                                    fragment.requireContext(),
                                    messageText, DemoOrderClickViewDetailsAction(fragment)
                                )
                                // Unlike steps 13 and 14, this balloon is centred on the tagged
                                // "demo_order_root" view instead of being placed with offsets.
                                Balloon.showCentered(
                                    balloon,
                                    fragment.binding.recyclerView.findViewWithTag("demo_order_root")
                                )
                            }

                            else -> {}
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
