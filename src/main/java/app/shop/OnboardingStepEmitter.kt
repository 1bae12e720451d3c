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
        if (value == null) {
            return
        }
        val type = value.first
        val text = value.second

        // Failures while showing the tooltip are ignored
        runCatching<Unit> {
            if (!fragment.isVisible || fragment.binding.onboardingCard.visibility != View.VISIBLE) {
                return@runCatching
            }

            val context = fragment.requireContext()
            // Steps are matched by their position in the enum
            when (type.ordinal) {
                0 -> ViewUtils.createTooltip(
                    context,
                    text,
                    OpenOnboardingAction(fragment)
                ).show(
                    fragment.binding.onboardingCreateStore,
                    0,
                    0
                )

                1 -> ViewUtils.createTooltip(
                    context,
                    text,
                    NoOpCallbackTwo.INSTANCE
                ).show(
                    fragment.binding.onboardingAddProducts,
                    0,
                    0
                )

                5 -> ViewUtils.createTooltip(
                    context,
                    text,
                    NoOpCallbackTwo.INSTANCE
                ).show(
                    fragment.binding.onboardingDeliveryMethods,
                    0,
                    0
                )

                8 -> ViewUtils.createTooltip(
                    context,
                    text,
                    NoOpCallbackTwo.INSTANCE
                ).show(
                    fragment.binding.onboardingPaymentMethods,
                    0,
                    0
                )

                10 -> ViewUtils.createTooltip(
                    context,
                    text,
                    NoOpCallbackTwo.INSTANCE
                ).show(
                    fragment.binding.onboardingShare,
                    0,
                    0
                )
            }
        }
    }
}
