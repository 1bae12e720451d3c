/*
 * Starts the GCash KYC step: if the image card check passes, it marks KYC as started, then opens
 * the route built from action.
 */
package app.payments

class GcashKycCoroutine constructor(
    private val viewModel: PaymentsViewModel,
    private val action: String
) {

    suspend operator fun invoke() {
        val isKyc = with(viewModel) {
            return@with filterImageCards(false)
        }
        if (isKyc) {
            with(viewModel) {
                // commit writes synchronously, so the flag is saved before navigation.
                preferencesStore.sharedPreferences.edit().putBoolean("is_gcash_kyc_started", true).commit()
                navigator.navigate(viewModel.services.navigation.actions.paymentRoutes.route(action))
            }
        }
    }
}
