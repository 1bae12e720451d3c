/*
 * Forwards toolbar back taps to the view model's clearData handling.
 */
package payment.kyc2

import android.view.View

class BackClickListener(private val fragment: KycTypeFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        fragment.viewModel.clearData()
    }
}
