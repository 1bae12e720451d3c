/*
 * Binds a shop-details form to a ShopSetupViewModel built from the "phone" argument, in both
 * directions. Text watchers and dialog results write into view-model flows. Coroutines tied to the
 * view lifecycle collect view-model flows back into field text, errors, suffix, enabled state and
 * visibility. Industry and country dialogs return their picks through child fragment results keyed
 * "industries_result" and "countries_dialog". Each emission of filteredStoreList opens a
 * CountriesDialog, and the next button runs ShopCreationSubmitter in viewModelScope.
 */
package app.checkout.address

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import app.base.setInputText
import app.core.util.addTextClearControl
import app.core.parse.setChildFragmentResultListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.Industry
import com.garmevia.dralarix.databinding.FragmentAuthShopDetailBinding
import dialogs.CountriesDialog
import dialogs.IndustriesDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class ShopDetailFragment : BaseViewModelFragment(R.layout.fragment_auth_shop_detail) {
    /**
     * The "phone" argument becomes the view model's parameter, and requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    override val viewModel: ShopSetupViewModel by viewModel {
        parametersOf(requireArguments().get("phone"))
    }

    val binding: FragmentAuthShopDetailBinding by ViewBindingDelegate(FragmentAuthShopDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "industry" entry or a value that is not an Industry fails the safe cast, so
        // the current choice is kept and no event is logged.
        setChildFragmentResultListener(this, "industries_result") { _, data ->
            val industry = data.get("industry") as? Industry

            if (industry != null) {
                viewModel.storeChoices.value = industry
                Analytics.logEvent("shop_industry", industry.title, AnalyticsEvent.SHOP_INDUSTRY_SELECTED)
            }
        }

        // Works like the industry listener: only a real Country replaces selectedCountry and gets
        // logged.
        setChildFragmentResultListener(this, "countries_dialog") { _, data ->
            val country = data.get("country") as? Country
            if (country != null) {
                viewModel.selectedCountry.value = country
                Analytics.logEvent("country", country.name, AnalyticsEvent.SHOP_COUNTRY_SELECTED)
            }
        }

        binding.shopName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit stores the trimmed text in firstName and puts the required-field message
            // in houseNumber when the text is blank, or "" otherwise. Typing "  " gives firstName
            // "" and shows the message, because houseNumber is collected below as shopName's
            // error.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                with(viewModel) {
                    firstName.value = text.trim()
                    houseNumber.value = if(text.isBlank()) {
                        authRepository.getString(R.string.required_field_shop_name)
                    } else { "" }
                    // Cancelling the previous job leaves at most one tracking job from this
                    // watcher running when edits come quickly.
                    job?.cancel()
                    job = viewModelScope.launch {
                        ShopNameAddedTracker().track()
                    }
                }
            }
        })

        binding.storeLink.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                with(viewModel) {
                    // Text set while the field lacks focus, such as by the storeSlug collector
                    // below, is stored without logging a link-change event.
                    if (binding.storeLink.hasFocus()) {
                        Analytics.logEvent(AnalyticsEvent.SHOP_LINK_CHANGED, emptyMap())
                    }
                    lastName.value = text.trim()
                }
            }
        })

        binding.shopIndustry.editText?.apply {
            // With focus off, tapping the field opens the dialog instead of the keyboard, and the
            // field only changes through the storeChoices collector.
            isFocusable = false

            onClick {
                val industries = IndustriesDialog.newInstance(viewModel.loadedItems)
                industries.show(childFragmentManager, "industries")
            }
        }

        binding.nextButton.onClick {
            with(viewModel) {
                // The submit runs in viewModelScope, not the view's scope, so it keeps running
                // after the view is destroyed.
                viewModelScope.launch {
                    ShopCreationSubmitter(viewModel).submit()
                }
            }
        }

        binding.shopCountry.editText?.apply {
            onClick {
                // The tap only sets isLoading, and the dialog appears later when filteredStoreList
                // emits to the collector below.
                viewModel.isLoading.value = true
            }
        }

        binding.shopName.addTextClearControl()
        binding.storeLink.addTextClearControl()
        binding.shopIndustry.addTextClearControl()
        binding.shopCountry.addTextClearControl()

        with(viewModel) {
            // Each launchWhenStarted block suspends its collection while the view lifecycle is
            // below STARTED and is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeName.collectLatest {
                    binding.shopName.setInputText(it)
                    // The cursor moves to the end of the new text, for example to position 5 for
                    // "Bakes".
                    binding.shopName.editText?.setSelection(it.length)
                }
            }

            // Unlike the other collectors, this one runs from CREATED. Each emission shows a new
            // CountriesDialog.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                filteredStoreList.collectLatest {
                    CountriesDialog.newInstance(it).show(childFragmentManager, "countries")
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeUrl.collectLatest { suffix ->
                    binding.storeLink.suffixText = suffix
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeSlug.collectLatest { link ->
                    binding.storeLink.setInputText(link)
                    binding.storeLink.editText?.setSelection(link.length)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                storeChoices.collectLatest {
                    binding.shopIndustry.setInputText(it?.title.orEmpty())
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                isChecking.collectLatest {
                    // The link field is disabled while isChecking is true.
                    binding.storeLink.isEnabled = !it
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                errorMessage5.collectLatest {
                    binding.storeLink.error = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                houseNumber.collectLatest {
                    binding.shopName.error = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                canSubmit.collectLatest {
                    binding.nextButton.isEnabled = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                countryState.collectLatest { country ->
                    binding.shopCountry.setInputText(country?.name.orEmpty())
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                isCountryEmpty.collectLatest {
                    // The country field is visible only while isCountryEmpty is true, and it is
                    // removed from the layout otherwise.
                    binding.shopCountry.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object
}
