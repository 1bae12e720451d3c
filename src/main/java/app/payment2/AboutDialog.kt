/*
 * Bottom sheet that only inflates the dialog_dralarix_pay_about layout; its code sets no click
 * handling and sends no fragment result.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AboutDialog : BottomSheetDialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_dralarix_pay_about, container, false)
  }
}
