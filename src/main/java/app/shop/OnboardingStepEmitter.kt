/*
 * Shows a tooltip balloon for each onboarding step the flow emits, anchored under the row of the
 * onboarding card that matches the step's account type. The step's string goes to
 * ViewUtils.createBalloon together with a callback. Nothing is shown for a null step, when the
 * fragment isn't visible, or when the onboarding card isn't VISIBLE. Any exception thrown while
 * building or showing a balloon ends inside runCatching and never reaches the collector, so later
 * steps are still handled.
 */
package app.shop

import android.view.View
import app.base.NoOpCallbackTwo
import app.base.ViewUtils
import app.tour.DeliveryFormFragment
import kotlinx.coroutines.flow.FlowCollector

class OnboardingStepEmitter(
    private val viewModel: ShopViewModel,
    private val fragment: HomeFragment
) : FlowCollector<Pair<DeliveryFormFragment.AccountType, String>?> {
    override suspend fun emit(value: Pair<DeliveryFormFragment.AccountType, String>?) {
        // A null step means there is no tooltip to show, so the method returns at once.
        if (value == null) {
            return
        }
        val type = value.first
        val text = value.second

        // Failures while showing the tooltip are ignored
        runCatching<Unit> {
            // return@runCatching only ends the guarded block. For example, a step that arrives
            // while the card is GONE produces no balloon and no error.
            if (!fragment.isVisible || fragment.binding.onboardingCard.visibility != View.VISIBLE) {
                return@runCatching
            }

            // The Home screen's view: each balloon goes when that view goes.
            val context = fragment
            // Each step points at its own row of the onboarding card
            when (type) {
                // Only this first step passes OpenOnboardingAction as the balloon's callback. The
                // other four steps pass NoOpCallbackTwo.
                DeliveryFormFragment.AccountType.onboarding -> ViewUtils.createBalloon(
                    context,
                    text,
                    OpenOnboardingAction(fragment)
                ).showAlignBottom(
                    fragment.binding.onboardingCreateStore,
                    0,
                    0
                )

                DeliveryFormFragment.AccountType.onboarding_add_first_product -> ViewUtils.createBalloon(
                    context,
                    text,
                    NoOpCallbackTwo
                ).showAlignBottom(
                    fragment.binding.onboardingAddProducts,
                    0,
                    0
                )

                DeliveryFormFragment.AccountType.onboarding_setup_delivery -> ViewUtils.createBalloon(
                    context,
                    text,
                    NoOpCallbackTwo
                ).showAlignBottom(
                    fragment.binding.onboardingDeliveryMethods,
                    0,
                    0
                )

                DeliveryFormFragment.AccountType.onboarding_setup_payments -> ViewUtils.createBalloon(
                    context,
                    text,
                    NoOpCallbackTwo
                ).showAlignBottom(
                    fragment.binding.onboardingPaymentMethods,
                    0,
                    0
                )

                DeliveryFormFragment.AccountType.onboarding_share -> ViewUtils.createBalloon(
                    context,
                    text,
                    NoOpCallbackTwo
                ).showAlignBottom(
                    fragment.binding.onboardingShare,
                    0,
                    0
                )
                else -> Unit
            }
        }
    }
}
