/*
 * Edits a business profile: store name, industry, address, country and time zone, plus rows that
 * open the description, contacts and opening-hours screens. State lives in BusinessViewModel.
 * Collectors and observers push that state into the input fields, while text watchers and two
 * child-fragment result listeners write user changes back into the same values. Opening hours
 * reload on every resume, and the save button validates the view-model values before launching
 * SaveBusinessDetails.
 */
package app.business

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.InputLayoutUtils
import app.core.parse.setChildFragmentResultListener
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import dialogs.TimezoneDialog
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentBusinessBinding

class BusinessFragment : BaseViewModelFragment(R.layout.fragment_business) {

    private val bindingDelegate = ViewBindingDelegate(FragmentBusinessBinding::class.java, this)

    val binding by bindingDelegate

    // Resolved lazily against this fragment's view model store
    override val viewModel: BusinessViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer = { this@BusinessFragment }
        // Because the lazy uses LazyThreadSafetyMode.NONE, its first access is unsynchronised and
        // must come from a single thread.
        yu.a_2.a(
            BusinessViewModel::class,
            ownerProducer().viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this@BusinessFragment),
            null
        )
    }

    override fun onResume() {
        super.onResume()

        // Launched in viewModelScope rather than a view scope, and repeated on each resume,
        // including every return from the screens opened by the about, contacts and hours rows.
        viewModel.viewModelScope.launch {
            app.business.LoadOpeningHours(viewModel).load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results posted under "timezones_result" and "industries_result" reach these two
        // listeners, which write the pick into the view model and reset the matching error value.
        setChildFragmentResultListener(
            this,
            "timezones_result",
            TimezoneResultListener(this)
        )

        setChildFragmentResultListener(
            this,
            "industries_result",
            IndustryResultListener(this)
        )

        viewModel.apply {
            m0_2.b(this@BusinessFragment).c {
                storeName.collect { shopName ->
                    binding.shopName.editText?.apply {
                        // Skipping equal text matters because the name watcher writes storeName on
                        // each keystroke, and setting the same text again would re-fire the
                        // watcher and move the cursor; changed text puts the cursor at the end.
                        if (!text.contentEquals(shopName)) {
                            setText(shopName)
                            setSelection(length())
                        }
                    }
                }
            }

            m0_2.b(this@BusinessFragment).c {
                selectedCategory.collect { industry ->
                    binding.shopIndustry.editText?.setText(industry?.title)
                }
            }

            m0_2.b(this@BusinessFragment).c {
                storeAddress.collect { address ->
                    binding.shopAddress.editText?.setText(address)
                }
            }

            m0_2.b(this@BusinessFragment).c {
                selectedCountry.collect { country ->
                    binding.shopCountry.editText?.setText(country?.name)

                    // The helper text is the country name on one line and storeAddress.value on
                    // the next, read when the country emits, so an address change alone does not
                    // refresh it.
                    binding.shopCountry.helperText = buildString {
                        appendLine(country?.name)
                        append(storeAddress.value)
                    }
                }
            }

            m0_2.b(this@BusinessFragment).c {
                timeZoneLabel.collect { timezone ->
                    if (!binding.shopTimezone.editText?.text.contentEquals(timezone)) {
                        binding.shopTimezone.editText?.text =
                            Editable.Factory.getInstance().newEditable(timezone)
                    }
                }
            }

            // navigationEvents holds the shop-name error text, which is set by the save button and
            // nulled by the name watcher, and SetShopNameErrorAction receives each value.
            navigationEvents.observe(
                viewLifecycleOwner,
                SetShopNameErrorAction(this@BusinessFragment)
            )

            // toastEvents likewise holds the industry error, set on save when no industry is
            // chosen and nulled when IndustryResultListener stores one.
            toastEvents.observe(
                viewLifecycleOwner,
                SetIndustryErrorAction(this@BusinessFragment)
            )

            m0_2.b(this@BusinessFragment).c {
                searchText.collect { searchText ->
                    binding.shopTimezone.editText?.apply {
                        // An empty searchText, as set after a time zone is picked, leaves the
                        // field alone; any other differing value, including the required-field
                        // text posted on save, replaces the field text with the cursor at its end.
                        if (searchText.isNotEmpty() && !text.contentEquals(searchText)) {
                            setText(searchText)
                            setSelection(searchText.length)
                        }
                    }
                }
            }

            dialogEvents.observe(
                viewLifecycleOwner,
                SetDescriptionAction(this@BusinessFragment)
            )

            m0_2.b(this@BusinessFragment).c {
                businessHours.collect { data ->
                    // The opening-hours row is shown only where the business-hours feature applies.
                    binding.hours.isVisible = data
                }
            }

            isFnb.observe(
                viewLifecycleOwner,
                OnEditModeChangedAction(this@BusinessFragment)
            )
        }

        binding.apply {
            // Kind 0 makes ClickDispatcher cast its owner to BusinessFragment and hide the
            // keyboard; any other kind would cast to CustomerListFragment instead.
            toolbar.setNavigationOnClickListener(
                ClickDispatcher(this@BusinessFragment, 0)
            )

            ViewUtils.setOnClick(about) {
                viewModel.productRepository.navigateTo(viewModel.screens.settings.businessDescription)
            }

            ViewUtils.setOnClick(contacts) {
                viewModel.productRepository.navigateTo(viewModel.screens.settings.businessContacts)
            }

            ViewUtils.setOnClick(saveButton) {
                // Validation reads the view model, not the edit texts, and the watchers below keep
                // storeName in step with typing; a missing time zone becomes an empty string, so
                // it fails the blank check.
                val currentName = viewModel.storeName.value
                val currentIndustry = viewModel.selectedCategory.value
                val currentTimezone = viewModel.selectedTimeZone.value?.timeZone ?: ""

                // Saves only when both isBlank checks are false and an industry is selected.
                // Otherwise each failing field gets its own required-field message.
                if (!currentName.isBlank()
                    && currentIndustry != null
                    && !currentTimezone.isBlank()
                ) {
                    // Runs in viewModelScope with the values captured at the tap, so edits made
                    // afterwards do not change what is saved.
                    viewModel.viewModelScope.launch {
                        app.business.SaveBusinessDetails(
                            viewModel,
                            currentName,
                            currentIndustry,
                            currentTimezone
                        ).save()
                    }
                } else {
                    // Example: a blank name, no industry and a chosen time zone post the
                    // required-field text to both navigationEvents and toastEvents, and leave
                    // searchText untouched.
                    if (currentName.isBlank()) {
                        val errMsg = viewModel.authRepository.getString(R.string.required_field)
                        viewModel.navigationEvents.value = errMsg
                    }
                    if (currentIndustry == null) {
                        val errMsg = viewModel.authRepository.getString(R.string.required_field)
                        viewModel.toastEvents.value = errMsg
                    }
                    if (currentTimezone.isBlank()) {
                        viewModel.searchText.value =
                            viewModel.authRepository.getString(R.string.required_field)
                    }
                }

                // Tracked on every tap, valid or not; an unset industry is sent as id 0 and an
                // unset country as an empty string.
                Analytics.track(
                    AnalyticsEvent.seller_business_details_add,
                    mapOf(
                        "shop_name" to viewModel.storeName.value,
                        "shop_industry" to (viewModel.selectedCategory.value?.id ?: 0L),
                        "shop_country" to (viewModel.selectedCountry.value?.name ?: ""),
                        "Shop_adress" to viewModel.storeAddress.value
                    )
                )
            }

            ViewUtils.setOnClick(hours) {
                viewModel.productRepository.navigateTo(viewModel.screens.settings.businessHours)
            }

            shopTimezone.editText?.let { timezoneInput ->
                ViewUtils.setOnClick(timezoneInput) {
                    // The dialog gets an ArrayList copy of viewModel.timeZones under the
                    // "timezones" argument key.
                    val timezones = ArrayList(viewModel.timeZones)
                    TimezoneDialog()
                        .apply {
                            arguments = p3.c_2.b(
                                "timezones" to timezones
                            )
                        }
                        .show(childFragmentManager, "timezones")
                }
            }

            shopName.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* noop */
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* noop */
                }

                // Only this callback acts: it stores the full text as storeName and nulls
                // navigationEvents, which resets the name error value.
                override fun afterTextChanged(p0: Editable?) {
                    val value = p0.toString()
                    viewModel.storeName.value = value
                    viewModel.navigationEvents.value = null
                }
            })

            shopAddress.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* noop */
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* noop */
                }

                override fun afterTextChanged(p0: Editable?) {
                    val value = p0.toString()
                    viewModel.storeAddress.value = value
                }
            })

            InputLayoutUtils.bindErrorReset(shopName)
            InputLayoutUtils.bindErrorReset(shopIndustry)
            InputLayoutUtils.bindErrorReset(shopTimezone)
        }
    }
}
