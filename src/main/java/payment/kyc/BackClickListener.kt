/*
 * Routes any click to the view model's clearData, which logs and navigates back.
 */
package payment.kyc

import android.view.View

internal class BackClickListener(
    private val fragment: KycOwnerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.clearData()
    }
}
