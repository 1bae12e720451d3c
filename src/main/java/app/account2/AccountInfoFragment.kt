/*
 * Drives the account info screen by connecting its toolbar, save button, phone prefix and two text
 * watchers to an AccountViewModel obtained from Koin. Typing reaches view model state such as
 * phoneInput and email only while isPhoneEmpty or isEmailEmpty is true. Collectors started under
 * the view's lifecycle hand view model flows to helper collector classes that are given this
 * fragment. A chosen country arrives through a child fragment result listener, and saving hands
 * off to SendPhoneCodeAction.
 */
package app.account2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.isValidEmail
import extensions.setOnClick as onClick
import app.core.parse.setChildFragmentResultListener
import app.input.mask.MaskTextWatcher
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAccountInfoBinding
import dialogs.CountriesDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class AccountInfoFragment() : BaseViewModelFragment(R.layout.fragment_account_info) {

    /**
     * The listener and collector classes reach the view model through the fragment reference they
     * are given.
     */
    override val viewModel by viewModel<AccountViewModel>()

    val binding: FragmentAccountInfoBinding by ViewBindingDelegate(FragmentAccountInfoBinding::class.java, this)
    var maskWatcher: MaskTextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results under "countries_dialog" go to CountryResultListener, which copies a Country
        // from the bundle into selectedCountry.
        setChildFragmentResultListener("countries_dialog", CountryResultListener(this))
        binding.run {
            toolbar.setNavigationOnClickListener(ToolbarClickListener(this@AccountInfoFragment, 0))

            toolbar.setNavigationOnClickListener(VariantImageClickListener(this@AccountInfoFragment, 0))
            toolbar.setOnMenuItemClickListener(DeleteMenuItemListener(this@AccountInfoFragment))

            btnSave.onClick {
                // Launched in viewModelScope rather than the view's scope, so tearing down the
                // view does not cancel the send.
                viewModel.viewModelScope.launch { SendPhoneCodeAction(viewModel).run() }
            }

            (tilPhoneNumber.prefixTextView).onClick {
                // The dialog gets the countries value as it is at the moment of the click.
                CountriesDialog.newInstance(viewModel.countries.value)
                    .show(childFragmentManager, "countries")
            }

            tilPhoneNumber.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val mask = s.toString()
                    viewModel.run {
                        // Edits reach the view model only while isPhoneEmpty is true; otherwise
                        // the field changes without touching any flow.
                        if (isPhoneEmpty.value) {
                            phoneInput.value = mask
                            textInput.value = ""
                            // isLoading becomes true when one of the selected country's masks has
                            // exactly the text's length, e.g. 13 typed characters against a
                            // 13-character mask; with no country selected it is false.
                            isLoading.value = selectedCountry.value?.getSortedMasks()
                                ?.find { mask.length == it.length } != null
                        }
                    }
                }
            })

            tilEmail.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val value = s.toString()
                    viewModel.run {
                        if (isEmailEmpty.value) {
                            email.value = value
                            nickname.value = ""
                            // Cancelling the previous job first leaves only one
                            // EmailValidationAction running, the one for the latest text.
                            job?.cancel()
                            job = viewModelScope.launch { EmailValidationAction(value, viewModel).run() }
                            // Only the lowercased copy is checked; email keeps the text as typed.
                            isLoading.value = value.lowercase().isValidEmail()
                        }
                    }
                }
            })

            viewModel.run {
                // These collectors run only while the fragment's view is at least STARTED and are
                // suspended below that.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Each textInput value becomes the phone field's error, so the empty string
                    // written on every phone edit clears it.
                    textInput.collectLatest {
                        tilPhoneNumber.error = it
                    }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { CountryCollector(selectedCountry.filterNotNull(), this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { PhoneNumberCollector(phoneInput, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { EmailCollector(email, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { ErrorCollector(nickname, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { EnabledCollector(isLoading, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { EmailEmptyCollector(isEmailEmpty, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { PhoneEmptyCollector(isPhoneEmpty, this@AccountInfoFragment).collect() }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { AnyEmptyCollector(anyEmpty, this@AccountInfoFragment).collect() }
                // Null providers are mapped to an empty string before collection.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { ConnectedProviderCollector(provider.map { it.orEmpty() }, this@AccountInfoFragment).collect() }
            }
        }
    }
}
