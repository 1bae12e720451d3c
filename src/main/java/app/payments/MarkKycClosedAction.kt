/*
 * Marks KYC as closed twice: persisted through a synchronous preferences commit, and in memory
 * through gcashKycClosed.
 */
package app.payments

class MarkKycClosedAction(private val fragment: PaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.preferencesStore.sharedPreferences.edit().putBoolean("is_gcash_kyc_closed", true).commit()
        viewModel.gcashKycClosed.value = true
    }
}
