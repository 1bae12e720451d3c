/*
 * Logs the enable-credit-card popup view, then shows EnableCreditCardsDialog in the fragment's
 * child fragment manager under the enable_card_dialog tag.
 */
package app.payments

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.payment2.EnableCreditCardsDialog

class ShowCreditCardDialogRef(private val fragment: PaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
                    Analytics.track(AnalyticsEvent.DRALARIX_PAY_ENABLE_CREDIT_CARD_POPUP_VIEW, emptyMap())
                    EnableCreditCardsDialog().show(fragment.childFragmentManager, "enable_card_dialog")
    }
}
