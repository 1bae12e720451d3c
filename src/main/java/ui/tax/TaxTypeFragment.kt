/*
 * Shows the tax-type screen, wiring the tax and fee cards' buttons to the view model's addTax and
 * addFee. The tax card is hidden when the fragment arguments say a tax already exists.
 */
package ui.tax

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import app.dorteza.ClearClickListener
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentTaxTypeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class TaxTypeFragment : BaseViewModelFragment(R.layout.fragment_tax_type) {
    override val viewModel by viewModel<TaxTypeViewModel>()

    val binding by ViewBindingDelegate(FragmentTaxTypeBinding::class.java, this)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(ClearClickListener(this, 1))
        binding.taxCard.setOnButtonClick(viewModel::addTax)
        binding.feeCard.setOnButtonClick(viewModel::addFee)

        val hasTax = requireArguments().getBoolean("has_tax", false)
        // has_tax defaults to false, so the tax card stays visible unless the caller sets the
        // flag.
        binding.taxCard.isGone = hasTax
    }

    companion object
}
