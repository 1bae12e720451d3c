/*
 * One dialog listener serves three screens. The kind value selects the branch, and the fragment is
 * cast to that branch's type, so a kind that does not match the fragment throws
 * ClassCastException.
 */
package app.account

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.checkout.TaxFormFragment
import app.fenveno.VariantEditFragment
import kotlinx.coroutines.launch

/** Dialog button handler shared by the account, variant edit and tax form screens, chosen by [kind]. */
internal class DialogClickListener(
    private val fragment: BaseViewModelFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                with(fragment as AccountFragment) {
                    viewModel.run {
                        // Logout runs in the view model's scope, so it is not cancelled when the
                        // dialog closes or the fragment's view goes away.
                        viewModelScope.launch {
                            logout()
                        }
                    }
                    dialog.dismiss()
                }
            }
            1 -> {
                val variantFragment = fragment as VariantEditFragment
                dialog.dismiss()
                val viewModel = variantFragment.viewModel
                val combination = viewModel.product
                // With no product, the dialog only closes and no delete result is sent.
                if (combination != null) {
                    viewModel.productRepository.sendResult("delete_variant", combination)
                    viewModel.clearData()
                }
            }
            else -> {
                val taxFragment = fragment as TaxFormFragment
                val viewModel = taxFragment.viewModel
                // The value of which is the chosen index: the first item (0) sets tax included to
                // true, and any other value sets it to false.
                viewModel.taxIncludedState.value = which == 0
                dialog.dismiss()
            }
        }
    }
}
