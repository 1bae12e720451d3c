/*
 * A two-page ViewPager2 whose pages are built by a FragmentStateAdapter. TabLayoutMediator titles
 * each tab from its page position.
 */
package ge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseViewModelFragment
import app.payment.sbpay.EmptyViewModel
import app.wallet.PayoutsFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentSbpTabsBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The "payment_sbp_payments_payouts" screen: Dralarix Pay's payments (the orders paid through it)
 * and its payouts to the shop's bank account, one tab each.
 */
class PaymentSbpTabsFragment : BaseViewModelFragment(R.layout.fragment_payment_sbp_tabs) {

    override val viewModel: EmptyViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentPaymentSbpTabsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.payments_and_payouts)
        // Back clears the flow's data instead of popping this fragment directly.
        binding.toolbar.setNavigationOnClickListener { viewModel.clearData() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Must stay in step with the two branches of createFragment and the two tab titles
            // below.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) PaymentSbpPaymentsFragment() else PayoutsFragment()
        }
        // attach has to come after the adapter is set, because TabLayoutMediator needs the
        // ViewPager2 to already have one.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.payments_tab else R.string.payouts_tab)
        }.attach()
    }
}
