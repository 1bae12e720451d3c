/*
 * Bottom sheet offering to enable Gcash KYC through a single enable button. Tapping it posts an
 * empty result under REQUEST_KEY for a parent listening on that key, then dismisses the sheet.
 * Closing the sheet any other way posts no result.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogEnableGcashKycBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class EnableGcashKycDialog : BottomSheetDialogFragment() {

  companion object {
    const val REQUEST_KEY = "EnableGcashKYC"
  }

  private val binding by ViewBindingDelegate(DialogEnableGcashKycBinding::class.java, this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_enable_gcash_kyc, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnEnable.setOnSafeClick {
      // The bundle is empty; arrival under REQUEST_KEY is the only signal the parent gets.
      setFragmentResult(bundleOf(), this, REQUEST_KEY)
      dismiss()
    }
    FragmentUtils.expandBottomSheet(this)
  }
}
