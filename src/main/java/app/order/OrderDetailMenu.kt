package app.order

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import com.garmevia.dralarix.R

/**
 * The order detail's toolbar menu (menu_order_detail): share (the toolbar's own listener), refund
 * (the refund sheet with the refunds made so far), archive and unarchive. Each item shows as
 * ArchiveStateObserver and RefundVisibilityCollector say.
 */
fun OrderDetailFragment.bindOrderMenu() {
    val toolbar = binding.toolbar
    toolbar.inflateMenu(R.menu.menu_order_detail)
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { ArchiveStateObserver(viewModel.isArchived, this@bindOrderMenu).observe() }
    // The archived dialog shows once per archive: an event already shown (before the screen was recreated) is left out.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { ArchivedCollector(viewModel.archivedFlagState.filter { it?.getContentIfNotHandled() != null }, this@bindOrderMenu).collectArchived() }
    // canPrint: the order was paid and something is left to refund.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { RefundVisibilityCollector(viewModel.canPrint, this@bindOrderMenu).run() }
    toolbar.menu.findItem(R.id.archive).setOnMenuItemClickListener { viewModel.setArchived(true); true }
    toolbar.menu.findItem(R.id.unarchive).setOnMenuItemClickListener { viewModel.setArchived(false); true }
    toolbar.menu.findItem(R.id.refund).setOnMenuItemClickListener {
        OrderRefundDialog().also { dialog ->
            dialog.viewModel = viewModel
            // The confirmed amount is refunded (RefundRequestCoroutine adds it to the refunds list).
            dialog.onAmountChanged = { amount -> viewModel.viewModelScope.launch { RefundRequestCoroutine(viewModel, amount).execute() } }
        }.show(childFragmentManager, "order_refund")
        true
    }
}
