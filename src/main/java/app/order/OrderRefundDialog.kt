/*
 * Bottom-sheet dialog for refunding an order: it lists past refund transactions with dates and
 * negative amounts, puts the currency symbol before the amount field and wires the refund button
 * to a submit listener. The caller must assign viewModel before the view is created; otherwise the
 * sheet dismisses itself. Once bound, it starts loading in the view model scope and runs three
 * collectors that stay paused while the dialog is below STARTED.
 */
package app.order

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import org.koin.core.context.GlobalContext
import androidx.recyclerview.widget.SimpleItemAnimator
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Transaction
import com.garmevia.dralarix.databinding.DialogOrderRefundBinding
import com.garmevia.dralarix.databinding.ItemRefundBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.DateFormatter
import app.core.parse.FragmentUtils
import app.base.ViewUtils
import kotlinx.coroutines.launch

class OrderRefundDialog : BottomSheetDialogFragment() {

    val binding: DialogOrderRefundBinding by ViewBindingDelegate(DialogOrderRefundBinding::class.java, this)

    // Resolved from the dependency container on first use
    private val currency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<Currency>()
    }

    lateinit var viewModel: OrderViewModel

    var onAmountChanged: ((amount: Double) -> Unit)? = null

    /**
     * Each row shows the refund date placed into a string resource and the amount as a minus sign
     * followed by the currency-formatted price.
     */
    val refundAdapter =
        adapter<ItemRefundBinding, Transaction>(ItemRefundBinding::inflate) { orderRefund ->
            val date = getString(
                R.string.refund_on_date,
                DateFormatter.formatDateTime(orderRefund.createdDate)
            )
            this.date.text = date
            this.amount.text = "-" + ViewUtils.formatPrice(orderRefund.amount, currency)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_order_refund, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::viewModel.isInitialized) {
            with(binding) {
                (refundsRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                refundsRv.adapter = refundAdapter.value

                val symbol = currency.symbol
                refundAmount.prefixText = symbol
                refundBtn.setOnClickListener(RefundSubmitClickListener(this, viewModel, this@OrderRefundDialog))

                refundAmount.editText?.addTextChangedListener(AmountTextWatcher(this))

                // Runs in viewModelScope, so this load is not cancelled when the dialog is
                // destroyed.
                viewModel.viewModelScope.launch { loadOrders(viewModel) }
                lifecycleScope.launchWhenStarted { RefundHistoryCollector(this@OrderRefundDialog).collectRefundHistory() }
                lifecycleScope.launchWhenStarted { StateFlowCollector(this@OrderRefundDialog).collect() }
                lifecycleScope.launchWhenStarted { ProgressVisibilityCollector(this@OrderRefundDialog).collect() }
            }
        } else {
            // viewModel was never assigned, so no binding work runs; the sheet is still expanded
            // below.
            dismiss()
        }
        // Runs in both branches, after binding or after dismissal was requested.
        FragmentUtils.expandBottomSheet(this)
    }

    companion object
}

// Clears the amount field's error once the user edits it
private class AmountTextWatcher(
    private val binding: DialogOrderRefundBinding
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s.toString()
        binding.refundAmount.error = null
    }

    /**
     * Only the after-change callback matters; this one and onTextChanged are required by
     * TextWatcher and do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
