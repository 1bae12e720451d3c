/*
 * Confirmation bottom sheet that logs a view event once its view is created. Confirm logs a click,
 * posts an empty result under REQUEST_KEY and dismisses. "Not now" logs its own event and
 * dismisses without a result, so the parent hears only of a confirm.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDisableCodAndCustomPaymentsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class DisableCodDialog : BottomSheetDialogFragment() {

  companion object {
    const val REQUEST_KEY = "DisableCOD"
  }

  private val binding by ViewBindingDelegate(
    DialogDisableCodAndCustomPaymentsBinding::class.java,
    this
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_disable_cod_and_custom_payments, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Logged on each view creation, so a recreated view logs the view event again.
    Analytics.logEvent(AnalyticsEvent.DRALARIX_PAY_DEFAULT_PAYMENT_METHOD_VIEW, emptyMap())
    binding.btnConfirm.setOnSafeClick {
      Analytics.logEvent(AnalyticsEvent.DRALARIX_PAY_DEFAULT_PAYMENT_METHOD_CLICK, emptyMap())
      // The bundle is empty; a result arriving under REQUEST_KEY is itself the signal to act.
      setFragmentResult(bundleOf(), this, REQUEST_KEY)
      dismiss()
    }
    binding.btnNotNow.setOnSafeClick {
      Analytics.logEvent(AnalyticsEvent.DRALARIX_PAY_DEFAULT_PAYMENT_METHOD_NOTNOW_CLICK, emptyMap())
      dismiss()
    }
    FragmentUtils.expandBottomSheet(this)
  }
}
