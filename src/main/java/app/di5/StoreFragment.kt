/*
 * Shows the seller store screen: rows whose visibility follows boolean flows from a SessionStore,
 * plus a delivery row whose title follows a price flow. onViewCreated starts one collector per
 * flow tied to viewLifecycleOwner, gives each row a click action, and logs a screen-view event.
 * The collectors use collectLatest, so a newer value replaces the handling of an older one.
 */
package app.di5

import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentStoreBinding
import kotlinx.coroutines.flow.collectLatest
import viewbinding.ViewBindingDelegate

class StoreFragment: BaseViewModelFragment(R.layout.fragment_store) {

    /**
     * Created on first read with no locking (LazyThreadSafetyMode.NONE), so that first read must
     * come from one thread, here the main thread in onViewCreated.
     */
    override val viewModel: SessionStore by lazy(LazyThreadSafetyMode.NONE) {
        // Passes the SessionStore class, this fragment's viewModelStore and default creation
        // extras, and m0_2.a(this) to yu.a_2.a, then casts the result, so a wrong type throws
        // ClassCastException.
        yu.a_2.a(
            SessionStore::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            androidx.lifecycle.m0_2.a(this),
            null
        ) as SessionStore
    }

    val binding: FragmentStoreBinding by ViewBindingDelegate(FragmentStoreBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // Each flow is read here, before its collecting coroutine is launched
            val customersVisibleFlow = customersVisible
            // Keyed to viewLifecycleOwner, not the fragment; each onViewCreated call starts a new
            // collector for each flow.
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                // collectLatest cancels the previous block when a new value arrives; true shows
                // the customers row, and false hides it with GONE so it takes no layout space.
                customersVisibleFlow.collectLatest { customersAreLoading ->
                    binding.customers.visibility = if (customersAreLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            // The eight rows from paymentMethods to devices repeat this pattern: one flow per row,
            // with true mapped to VISIBLE and false to GONE.
            val paymentMethodsVisibleFlow = paymentMethodsVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                paymentMethodsVisibleFlow.collectLatest { visible ->
                    binding.paymentMethods.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val taxAndFeesVisibleFlow = taxAndFeesVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                taxAndFeesVisibleFlow.collectLatest { visible ->
                    binding.taxAndFees.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val onlineStoreVisibleFlow = onlineStoreVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                onlineStoreVisibleFlow.collectLatest { visible ->
                    binding.onlineStore.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val businessDetailsVisibleFlow = businessDetailsVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                businessDetailsVisibleFlow.collectLatest { visible ->
                    binding.businessDetails.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val extensionsVisibleFlow = extensionsVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                extensionsVisibleFlow.collectLatest { visible ->
                    binding.extensions.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val discountsVisibleFlow = discountsVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                discountsVisibleFlow.collectLatest { visible ->
                    binding.discounts.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val designVisibleFlow = designVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                designVisibleFlow.collectLatest { visible ->
                    binding.design.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            val devicesVisibleFlow = devicesVisible
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                devicesVisibleFlow.collectLatest { visible ->
                    binding.devices.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            // currencyPrice sets the delivery row's title, not a visibility; each emitted value
            // goes straight to setTitle.
            val currencyPriceFlow = currencyPrice
            androidx.lifecycle.m0_2.b(this@StoreFragment.viewLifecycleOwner).c {
                currencyPriceFlow
                    .collectLatest {
                        binding.delivery.setTitle(it)
                    }
            }

            // Inside binding.run, this is the binding, so actions that take the fragment name it
            // as this@StoreFragment, while the others take viewModel.
            binding.run {
                delivery.onClick(OpenDeliveriesAction(viewModel))
                paymentMethods.onClick(OpenPaymentsAction(viewModel))
                customers.onClick(OpenCustomersAction(viewModel))
                taxAndFees.onClick(OpenTaxAndFeesReference(viewModel))
                onlineStore.onClick(OpenOnlineStoreAction(viewModel))
                businessDetails.onClick(OpenStoreLinkAction(this@StoreFragment))
                extensions.onClick(OpenHelpLinkAction(this@StoreFragment))
                discounts.onClick(OpenPolicyLinkAction(this@StoreFragment))
                // Reads userRepository.store.storeDesign when the row is tapped, not at setup, and
                // passes it to productRepository.navigateTo.
                design.onClick {
                    viewModel.run {
                        productRepository.navigateTo(userRepository.store.storeDesign)
                    }
                }
                devices.onClick(ClearCartAction(this@StoreFragment))
            }

            // Logged with an empty parameter map on every onViewCreated call, so a recreated view
            // logs the screen view again.
            Analytics.logEvent(AnalyticsEvent.seller_store_screen_view, emptyMap())
        }
    }
}
