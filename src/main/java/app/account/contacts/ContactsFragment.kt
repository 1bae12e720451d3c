/*
 * Edits the account's contact and social links, ten LiveData values in all, each observed and
 * handed to a binder or setter for its own input field. Typing in a field writes the value back
 * and sets a matching status: null for valid or blank input, otherwise a message from
 * authRepository. The phone, whatsapp and viber fields are stored with everything but digits and
 * plus removed. The email and link fields are stored as typed and checked through ViewUtils. A
 * small setter class per status puts that status on a field as its error. Save copies all ten
 * values, with empty strings for nulls, into one UpdateSocialLinksParams.V2 and emits it on
 * socialLinksFlow.
 */
package app.account.contacts

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.m0_2
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAccountContactsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.StringUtils
import viewbinding.ViewBindingDelegate

class ContactsFragment : BaseViewModelFragment(R.layout.fragment_account_contacts) {
    /**
     * Koin resolves this lazily on first access; the watchers, observers and save handler below
     * all share this one instance.
     */
    override val viewModel: ContactSettingsViewModel by viewModel()
    /**
     * Public, because the setter classes in this package reach the input fields through
     * fragment.binding.
     */
    val binding: FragmentAccountContactsBinding by ViewBindingDelegate(
        FragmentAccountContactsBinding::class.java, this
    )

    /**
     * Order here is observers, then the save enabler and toolbar, then the ten watchers, then the
     * save click; super runs first so the base fragment is set up before any of it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties every observer to the view, so they stop when the
        // view is destroyed while the view model's values survive.
        viewModel.phone.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(PhoneFieldBinder(this)))
        viewModel.customerSupportEmail.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(EmailFieldBinder(this)))
        viewModel.whatsappPhone.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(WhatsappFieldBinder(this)))
        viewModel.viberPhone.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(ViberFieldBinder(this)))
        viewModel.instagram.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(InstagramFieldBinder(this)))
        viewModel.tiktok.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(TiktokFieldBinder(this)))
        viewModel.facebook.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(FacebookFieldBinder(this)))
        viewModel.twitter.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(TwitterFieldBinder(this)))
        viewModel.youtube.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(YoutubeFieldBinder(this)))
        // The linkedin value goes through LinkedinTextSetter, which writes it into the input with
        // ViewUtils.setInputText.
        viewModel.linkedin.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(LinkedinTextSetter(this)))

        // Each status below is written by exactly one text watcher and shown on that same field.
        // fieldStatus1 belongs to email, fieldStatus2 to phone, fieldStatus3 to whatsapp,
        // fieldStatus4 to instagram, fieldStatus5 to tiktok, fieldStatus6 to facebook and
        // fieldStatus7 to twitter. fieldStatus8, fieldStatus9 and fieldStatus10 are written by the
        // youtube, linkedin and viber watchers.
        viewModel.fieldStatus1.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(NameErrorSetter(this)))
        viewModel.fieldStatus2.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(WebsiteErrorSetter(this)))
        viewModel.fieldStatus3.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(PhoneErrorSetter(this)))
        viewModel.fieldStatus4.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(EmailErrorSetter(this)))
        viewModel.fieldStatus5.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(AddressErrorSetter(this)))
        viewModel.fieldStatus6.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(CityErrorSetter(this)))
        viewModel.fieldStatus7.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(ZipErrorSetter(this)))
        viewModel.fieldStatus8.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(YoutubeErrorSetter(this)))
        viewModel.fieldStatus9.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(EmailErrorSetter2(this)))
        viewModel.fieldStatus10.observe(viewLifecycleOwner, BaseViewModelFragment.ObserverAdapter(ViberErrorSetter(this)))

        // The block given to c builds a SaveButtonEnabler over viewModel.contactFlows and this
        // fragment and calls enableSaveButton on it.
        m0_2.b(this).c { SaveButtonEnabler(viewModel.contactFlows, this@ContactsFragment).enableSaveButton() }
        // Mode 0 makes ClickListener only hide the keyboard, so the toolbar's navigation click
        // does nothing else here.
        this.binding.toolbar.setNavigationOnClickListener(ClickListener(this, 0))
        val editText = this.binding.email.editText
        // editText is nullable; when it is absent, no watcher is attached, and typing never
        // updates customerSupportEmail or fieldStatus1.
        if (editText != null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The email is stored exactly as typed, with no trimming or stripping, before
                    // it is checked.
                    ViewUtils.asMutable(viewModel.customerSupportEmail).setValue(editable.toString())
                    // An error shows only when the text is both non-blank and rejected by
                    // ViewUtils.isValidEmail, so clearing the field also clears its error.
                    ViewUtils.asMutable(viewModel.fieldStatus1).setValue(
                        if (!ViewUtils.isValidEmail(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_email) else null as String?
                    )
                }

                // Only afterTextChanged does work; this and onTextChanged are empty because
                // TextWatcher requires all three methods.
                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText3 = this.binding.phone.editText
        if (editText3 != null) {
            editText3.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Everything except digits and plus is dropped before storing, so "+1 (555)
                    // 010-0000" is stored as "+15550100000".
                    ViewUtils.asMutable(viewModel.phone).setValue(Regex("[^0-9+]").replace(editable.toString(), ""))
                    // Valid means blank, or both a global phone number and starting with "+". The
                    // check runs on the raw text, not on the stripped value stored above.
                    // "+4930123456" passes, but "030123456" gets invalid_phone because it lacks
                    // the leading plus.
                    ViewUtils.asMutable(viewModel.fieldStatus2).setValue(
                        if ((PhoneNumberUtils.isGlobalPhoneNumber(editable.toString()) && StringUtils.startsWith(
                                editable.toString(), "+", false
                            )) || StringUtils.isBlank(editable.toString())
                        ) null as String? else viewModel.authRepository
                            .getString(R.string.invalid_phone)
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText4 = binding.whatsapp.editText
        if (editText4 != null) {
            editText4.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The same stripping as the phone field, but into whatsappPhone, so the two
                    // numbers are held separately.
                    ViewUtils.asMutable(viewModel.whatsappPhone).setValue(Regex("[^0-9+]").replace(editable.toString(), ""))
                    // The same phone rule as the phone field, checked on the raw whatsapp text.
                    ViewUtils.asMutable(viewModel.fieldStatus3).setValue(
                        if ((PhoneNumberUtils.isGlobalPhoneNumber(editable.toString()) && StringUtils.startsWith(
                                editable.toString(), "+", false
                            )) || StringUtils.isBlank(editable.toString())
                        ) null as String? else viewModel.authRepository
                            .getString(R.string.invalid_phone)
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText5 = this.binding.instagram.editText
        if (editText5 != null) {
            editText5.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Link fields are stored as typed; only the phone-type fields get the
                    // digits-and-plus stripping.
                    ViewUtils.asMutable(viewModel.instagram).setValue(editable.toString())
                    // An invalid_url error is set only when the text is non-blank and
                    // ViewUtils.isValidUrl rejects it; blank input gives null.
                    ViewUtils.asMutable(viewModel.fieldStatus4).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText6 = this.binding.tiktok.editText
        if (editText6 != null) {
            editText6.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Stored unchanged into viewModel.tiktok, which is what save later reads for
                    // the tiktok link.
                    ViewUtils.asMutable(viewModel.tiktok).setValue(editable.toString())
                    // The tiktok error goes to fieldStatus5, and AddressErrorSetter shows it on the
                    // tiktok field.
                    ViewUtils.asMutable(viewModel.fieldStatus5).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText7 = this.binding.facebook.editText
        if (editText7 != null) {
            editText7.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The same store-then-check steps as instagram, with the result going to
                    // fieldStatus6, which CityErrorSetter shows on the facebook field.
                    ViewUtils.asMutable(viewModel.facebook).setValue(editable.toString())
                    ViewUtils.asMutable(viewModel.fieldStatus6).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText8 = this.binding.twitter.editText
        if (editText8 != null) {
            editText8.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The same URL rule; the result lands in fieldStatus7, which ZipErrorSetter
                    // shows on the twitter field.
                    ViewUtils.asMutable(viewModel.twitter).setValue(editable.toString())
                    ViewUtils.asMutable(viewModel.fieldStatus7).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText9 = this.binding.youtube.editText
        if (editText9 != null) {
            editText9.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The same URL rule again; the status goes to fieldStatus8 and is shown
                    // through YoutubeErrorSetter.
                    ViewUtils.asMutable(viewModel.youtube).setValue(editable.toString())
                    ViewUtils.asMutable(viewModel.fieldStatus8).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText10 = this.binding.linkedin.editText
        if (editText10 != null) {
            editText10.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The linkedin check writes fieldStatus9, which is observed through
                    // EmailErrorSetter2.
                    ViewUtils.asMutable(viewModel.linkedin).setValue(editable.toString())
                    ViewUtils.asMutable(viewModel.fieldStatus9).setValue(
                        if (!ViewUtils.isValidUrl(editable.toString()) && !StringUtils.isBlank(
                                editable.toString()
                            )
                        ) viewModel.authRepository.getString(R.string.invalid_url) else null as String?
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        val editText11 = this.binding.viber.editText
        if (editText11 != null) {
            editText11.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The viber number is stripped like the other phone fields and kept in
                    // viberPhone, which save sends as viber.
                    ViewUtils.asMutable(viewModel.viberPhone).setValue(Regex("[^0-9+]").replace(editable.toString(), ""))
                    // The same phone rule as phone and whatsapp; the status goes to fieldStatus10
                    // and is shown through ViberErrorSetter.
                    ViewUtils.asMutable(viewModel.fieldStatus10).setValue(
                        if ((PhoneNumberUtils.isGlobalPhoneNumber(editable.toString()) && StringUtils.startsWith(
                                editable.toString(), "+", false
                            )) || StringUtils.isBlank(editable.toString())
                        ) null as String? else viewModel.authRepository
                            .getString(R.string.invalid_phone)
                    )
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i2: Int, i3: Int
                ) {
                }
            })
        }
        // Save reads the LiveData values rather than the input fields, so it sends whatever the
        // watchers or observers last stored.
        ViewUtils.setOnClick(
            this.binding.save
        ) {
            // The values are read on the click, before the coroutine starts, so the emitted params
            // hold what was present at the moment of the click. A null value becomes "".
            val instagram = viewModel.instagram.value ?: ""
            val tiktok = viewModel.tiktok.value ?: ""
            val facebook = viewModel.facebook.value ?: ""
            val twitter = viewModel.twitter.value ?: ""
            val youtube = viewModel.youtube.value ?: ""
            val linkedIn = viewModel.linkedin.value ?: ""
            // This local named phone holds viberPhone and goes to the viber parameter; the
            // customer support phone is read separately from viewModel.phone below.
            val phone = viewModel.viberPhone.value ?: ""

            val customerSupportPhone = viewModel.phone.value ?: ""
            val customerSupportEmail = viewModel.customerSupportEmail.value ?: ""
            val customerSupportWhatsapp = viewModel.whatsappPhone.value ?: ""
            // emit is a suspend call, so it runs in a coroutine. viewModelScope belongs to the
            // view model, so the emit is not cancelled when the view is destroyed.
            viewModel.viewModelScope.launch {
                // All ten values go out together in one V2 object, so any field left empty is sent
                // as "".
                viewModel.socialLinksFlow.emit(
                    UpdateSocialLinksParams.V2(
                        instagram = instagram,
                        tiktok = tiktok,
                        facebook = facebook,
                        twitter = twitter,
                        youTube = youtube,
                        linkedIn = linkedIn,
                        viber = phone,
                        customerSupportPhone = customerSupportPhone,
                        customerSupportEmail = customerSupportEmail,
                        customerSupportWhatsApp = customerSupportWhatsapp
                    )
                )
            }

        }
    }

}
