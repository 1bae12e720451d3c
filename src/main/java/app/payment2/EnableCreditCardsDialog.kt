/*
 * Bottom sheet offering to enable credit cards. Its layout comes from the constructor, so no
 * onCreateView override is needed and the binding delegate binds that view. Confirm posts an empty
 * result under REQUEST_KEY to the parent and dismisses; any other close sends nothing.
 */
package app.payment2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogEnableCreditCardsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class EnableCreditCardsDialog : BottomSheetDialogFragment(R.layout.dialog_enable_credit_cards) {

  companion object {
    const val REQUEST_KEY = "EnableCreditCards"
  }

  private val binding by ViewBindingDelegate(
    DialogEnableCreditCardsBinding::class.java,
    this
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.btnConfirm.setOnSafeClick {
      setFragmentResult(bundleOf(), this, REQUEST_KEY)
      dismiss()
    }
    FragmentUtils.expandBottomSheet(this)
  }
}
