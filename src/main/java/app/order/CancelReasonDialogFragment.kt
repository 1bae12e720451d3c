package app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogOrderRefundAndActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnClick
import kotlin.jvm.internal.Ref
import viewbinding.ViewBindingDelegate

/**
 * Asks why an order is cancelled, rejected or marked as failed, and how much to refund with it.
 * The action button hands the refund amount and the reason to [onRefund] (RefundClickListener);
 * the caller must set [viewModel] (newInstance does) or the sheet closes at once.
 */
class CancelReasonDialogFragment : BottomSheetDialogFragment() {

    /** What the sheet does to the order; it picks the button texts (RefundToggleListener). */
    enum class ReasonDialogMode { CANCEL, MARK_AS_FAILED, REJECT }

    val binding: DialogOrderRefundAndActionBinding by ViewBindingDelegate(DialogOrderRefundAndActionBinding::class.java, this)

    lateinit var viewModel: OrderDetailViewModel

    /** Receives the refund amount (0 without refund) and the reason. */
    var onRefund: ((Double, String) -> Unit)? = null

    private val mode: ReasonDialogMode
        get() = ReasonDialogMode.valueOf(requireArguments().getString(ARG_MODE) ?: ReasonDialogMode.CANCEL.name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_order_refund_and_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and callback are not saved with the state, so a recreated sheet closes.
        if (!::viewModel.isInitialized) {
            dismiss()
            return
        }
        val paymentMethod = viewModel.orderState.value?.paymentMethod.orEmpty()
        // The reason is picked from the mode's list; its last entry, the other reason, shows the second field.
        val isOtherReason = Ref.BooleanRef()
        val reasons = Ref.ObjectRef<Array<String>>().apply {
            element = resources.getStringArray(when (mode) {
                ReasonDialogMode.CANCEL -> R.array.order_cancel_reasons
                ReasonDialogMode.REJECT -> R.array.order_reject_reasons
                ReasonDialogMode.MARK_AS_FAILED -> R.array.order_failed_reasons
            })
        }
        binding.tilReason.editText!!.let { it.setOnClick(RefundItemsDialogAction(it, reasons, this, isOtherReason)) }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        val toggle = RefundToggleListener(this, paymentMethod, mode)
        binding.refundSwitch.setOnCheckedChangeListener(toggle)
        toggle.onCheckedChanged(binding.refundSwitch, binding.refundSwitch.isChecked)
        binding.actionBtn.setOnClickListener(RefundClickListener(this, viewModel, isOtherReason))
        lifecycleScope.launchWhenStarted { AvailableAmountObserver(viewModel, this@CancelReasonDialogFragment).observe() }
        lifecycleScope.launchWhenStarted { RefundSwitchObserver(viewModel, this@CancelReasonDialogFragment).observe() }
    }

    companion object {
        private const val ARG_MODE = "mode"

        fun newInstance(
            mode: ReasonDialogMode,
            viewModel: OrderDetailViewModel,
            onRefund: (Double, String) -> Unit,
        ): CancelReasonDialogFragment = CancelReasonDialogFragment().apply {
            arguments = bundleOf(ARG_MODE to mode.name)
            this.viewModel = viewModel
            this.onRefund = onRefund
        }

        /** The same as [newInstance]. */
        fun create(
            mode: ReasonDialogMode,
            viewModel: OrderDetailViewModel,
            onRefund: (Double, String) -> Unit,
        ): CancelReasonDialogFragment = newInstance(mode, viewModel, onRefund)
    }
}
