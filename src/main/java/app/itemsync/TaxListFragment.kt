/*
 * Lists the store's taxes and fees, each row with an active switch, and appends an add button
 * after the rows. The view model's taxes LiveData drives the screen: an empty list shows the empty
 * state and hides the refresh layout, while a non-empty list shows the rows and the add button.
 * Row taps register UpdateTaxesResultHandler before opening the charge form. Pull-to-refresh calls
 * loadTaxes, and taxState drives the spinner.
 */
package app.itemsync

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.base.formatPrice
import extensions.setOnClick as onClick
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.oneItemAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.DiscountType
import com.garmevia.dralarix.data.model.OrderCharge
import com.garmevia.dralarix.databinding.FragmentTaxListBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemTaxBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaxListFragment : BaseViewModelFragment(R.layout.fragment_tax_list) {

    override val viewModel: TaxViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentTaxListBinding::class.java, this)

    private val taxAdapter by adapter(ItemTaxBinding::inflate) { tax: OrderCharge ->
        title.text = tax.title
        // Percent charges show two decimals and a percent sign, so 7.5 becomes "7.50%". Other
        // types are formatted as a price in the injected Currency.
        val amountText = if (tax.applyType == DiscountType.PERCENT) {
            "%.2f%%".format(tax.amount)
        } else {
            val currency = get<Currency>()
            formatPrice(tax.amount, currency)
        }

        // The amount text fills the placeholder of one of two strings, chosen by taxesIncluded.
        description.text = if (tax.taxesIncluded) {
            resources.getString(R.string.tax_info_included_text).format(amountText)
        } else {
            resources.getString(R.string.tax_info_fixed_text).format(amountText)
        }

        icon.setImageResource(if (tax.chargeType == ChargeType.TAX) R.drawable.ic_tax else R.drawable.ic_fee)

        // The listener is detached before isChecked is set, so binding a recycled row cannot fire
        // the previous row's listener and update the wrong charge.
        statusSwitch.setOnCheckedChangeListener(null)
        statusSwitch.isChecked = tax.isActive
        statusSwitch.setOnCheckedChangeListener(TaxCheckedChangeListener(this@TaxListFragment, tax))

        root.onClick {
            // Reload the list once the edit screen reports an update
            viewModel.productRepository.setResultListener("update_taxes", UpdateTaxesResultHandler(viewModel))
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.taxes.taxForm(tax, tax.chargeType))
        }
    }

    private val addButtonAdapter by oneItemAdapter<ItemButtonAddBinding>({
        addButton.text = getString(R.string.add_fee)
        addButton.onClick {
            viewModel.updateTaxState()
        }
    }, ItemButtonAddBinding::inflate)

    /**
     * The adapter starts with only the tax rows. The add button is attached once a non-empty list
     * arrives.
     */
    private val concatAdapter = ConcatAdapter(taxAdapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.list.adapter = concatAdapter
        binding.emptyAdd.setOnButtonClickListener { viewModel.updateTaxState() }

        viewModel.taxes.observe(viewLifecycleOwner) { taxes ->
            val isEmpty = taxes.isEmpty()
            binding.emptyAdd.setEmptyVisible(isEmpty)
            binding.emptyAdd.visibility = if (taxes.isEmpty()) View.VISIBLE else View.GONE
            binding.emptyImage.visibility = if (taxes.isEmpty()) View.VISIBLE else View.GONE
            binding.refreshLayout.visibility = if (taxes.isEmpty()) View.GONE else View.VISIBLE
            taxAdapter.submitList(taxes)
            // ConcatAdapter ignores adding an adapter it already holds, so repeated non-empty
            // updates keep one add button.
            if (taxes.isNotEmpty()) {
                concatAdapter.addAdapter(addButtonAdapter)
            } else {
                concatAdapter.removeAdapter(addButtonAdapter)
            }
        }

        binding.refreshLayout.setOnRefreshListener(TaxListRefreshListener(this@TaxListFragment))
        viewModel.taxState.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.post {
                binding.refreshLayout.isRefreshing = isLoading
            }
        }
    }
}
