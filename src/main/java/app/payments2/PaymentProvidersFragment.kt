package app.payments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.core.parse.adapter
import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods
import com.garmevia.dralarix.databinding.FragmentPaymentProvidersBinding
import com.garmevia.dralarix.databinding.ItemPaymentProviderBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The "payment_providers" screen: the payment methods the shop can still add (the view model's
 * list: providers whose keys are missing, then the custom payment card), one card each. A card
 * opens the form for that provider's keys, or the form of a new custom payment.
 */
class PaymentProvidersFragment : BaseViewModelFragment(R.layout.fragment_payment_providers) {

    override val viewModel: PaymentMethodsViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentPaymentProvidersBinding::class.java, this)

    private val providersAdapter by adapter({ inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
        ItemPaymentProviderBinding.bind(inflater.inflate(R.layout.item_payment_provider, parent, false))
    }) { provider: PaymentProvider ->
        cardView.setIcon(provider.logo)
        cardView.setTitle(provider.label)
        cardView.setDescription(provider.description)
        cardView.setOnButtonClick { open(provider) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearData()
        }
        binding.providers.adapter = providersAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.paymentMethods.collectLatest { providers ->
                providersAdapter.submitList(providers)
            }
        }
    }

    /** The custom payment card opens an empty custom payment form; a gateway, the form for its keys. */
    private fun open(provider: PaymentProvider) {
        val screens = viewModel.userRepository.store.payments
        val destination = if (provider.id == PaymentMethods.CUSTOM_PAYMENT) {
            screens.customPayment(provider.customPayment)
        } else {
            screens.paymentKeys(provider)
        }
        viewModel.productRepository.navigateTo(destination)
    }
}
