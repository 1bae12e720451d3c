/*
 * Shows a bottom sheet of fixed payout information. onCreateView inflates the layout, and
 * onViewCreated binds that same view only to reach its toolbar.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDralarixPayPayoutsInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The payouts screen's "how payouts work" sheet; its toolbar's navigation icon closes it. */
class PayoutsInfoDialog : BottomSheetDialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.dialog_dralarix_pay_payouts_info, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // bind() wraps the view that is already inflated rather than inflating a new one, so the
    // listener lands on the toolbar the user actually sees.
    DialogDralarixPayPayoutsInfoBinding.bind(view).toolbar.setNavigationOnClickListener(DismissClickListener(this))
  }
}
