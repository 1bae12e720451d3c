/*
 * Shows the notification, launch-screen, language, terms and subscription settings by binding
 * ProfileViewModel flows and LiveData to views in onViewCreated, and sends switch changes back
 * through the view model's save calls. Each flow collector runs in the view lifecycle scope
 * through launchWhenStarted, so it only works while the view is at least STARTED. One-shot event
 * flows act only when getContentIfNotHandled yields content. onResume re-reads the notification
 * state each time the screen returns.
 */
package app.alerts

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.LaunchScreenSelectDialog
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.areNotificationsEnabled
import extensions.setOnClick
import browser.LinkOpener
import app.core.parse.setChildFragmentResultListener
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.InfoSwitch
import com.garmevia.dralarix.databinding.FragmentSettingsBinding
import app.analytics.Analytics
import dialogs.LanguagesDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.StringQualifier

class SettingsFragment : BaseViewModelFragment(R.layout.fragment_settings) {

    override val viewModel: ProfileViewModel by viewModel()

    private val binding: FragmentSettingsBinding by ViewBindingDelegate(FragmentSettingsBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // isBusy holds whether notifications are enabled; it is refreshed here because the user
        // may change that in the system settings opened by turnOnPush and then come back to this
        // screen.
        viewModel.isBusy.value = areNotificationsEnabled(viewModel.appContext)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before any language dialog is shown, so a result from the child dialog under
        // KEY_LANGUAGES_DIALOG has a listener.
        setChildFragmentResultListener(this, KEY_LANGUAGES_DIALOG, LanguageResultListener(this))

        binding.toolbar.setNavigationOnClickListener(RefreshClickListener(this))
        binding.turnOnPush.setOnButtonClick {
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                }

            startActivity(intent)
        }

        binding.launchScreen.setOnClick {
            // onSelected is assigned before show so the dialog has its callback as soon as it
            // appears.
            LaunchScreenSelectDialog().apply { onSelected = RefreshLambda(this@SettingsFragment) }
                .show(childFragmentManager, null)
        }

        binding.legal.setOnClick {
            openTerms(this)
        }

        binding.language.setOnClick {
            // The row only sets isSaving; the languages dialog itself is shown by the
            // languagesFlow collector below, once for each emission of that flow.
            viewModel.isSaving.value = true
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isBusy.collectLatest {
                // True means notifications are enabled, so the prompt to turn them on is hidden.
                // Every emission is also tracked, with the value sent as the string "true" or
                // "false".
                binding.turnOnPush.setVisibility(if (it) View.GONE else View.VISIBLE)
                Analytics.track(KEY_NOTIFICATIONS_PERMISSION_GRANTED, it.toString(), AnalyticsEvent.seller_account_notification)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.verificationEvents.collectLatest {
                // The content is a nullable Boolean, so null and false are both ignored and only
                // true opens the terms link.
                if (it.getContentIfNotHandled() == true) {
                    openTerms(this@SettingsFragment)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.notificationEvents.collectLatest {
                if (it.getContentIfNotHandled() == true) {
                    LaunchScreenSelectDialog()
                        .apply {
                            onSelected = RefreshLambda(this@SettingsFragment)
                        }
                        .show(childFragmentManager, null)
                }
            }
        }

        viewModel.title.observe(
            viewLifecycleOwner,
            ObserverAdapter<String> { title ->
                binding.launchScreen.setDescription(title)
                // The same title fills the row description and is sent to analytics under the key
                // "name".
                Analytics.track(EXTRA_NAME, title, AnalyticsEvent.seller_account_launch_screen_add)
            }
        )

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.currentLanguage.collectLatest { currentLanguage ->
                binding.language.setDescription(currentLanguage?.name ?: String())
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The dialog is preselected with the current language id, or with "en" when no current
            // language is set.
            viewModel.languagesFlow.collectLatest { languages ->
                LanguagesDialog.newInstance(
                    viewModel.currentLanguage.value?.id ?: LANG_DEFAULT,
                    languages
                ).show(childFragmentManager, DIALOG_LANGUAGES)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pendingEmail.collectLatest {
                if (it != null) {
                    // Reset to null before recreating, so the view model's next emission does not
                    // recreate the activity again in a loop.
                    viewModel.pendingEmail.value = null
                    requireActivity().recreate()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.profile.collectLatest { settings ->
                if (settings != null) {
                    // The switches are rebound on each non-null profile emission. Saves run in
                    // viewModelScope, so leaving the view's lifecycle scope or a restart of
                    // collectLatest does not cancel a save in progress.
                    bindSwitch(binding.smsSwitch, settings.sms) {
                        viewModel.viewModelScope.launch { viewModel.saveSmsSubscription(it) }
                    }
                    bindSwitch(binding.emailSwitch, settings.email) {
                        viewModel.viewModelScope.launch { viewModel.saveEmailVerification(it) }
                    }
                    bindSwitch(binding.newsletterSwitch, settings.newsletter) {
                        viewModel.viewModelScope.launch { viewModel.saveNewsletterSubscription(it) }
                    }
                    bindSwitch(binding.orderAlarmSwitch, settings.newOrderAlarm) {
                        viewModel.viewModelScope.launch { viewModel.saveNewOrderAlarm(it) }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The order alarm switch is shown only while isFnb is true and hidden otherwise.
            viewModel.isFnb.collectLatest { single ->
                binding.orderAlarmSwitch.setVisibility(if (single) View.VISIBLE else View.GONE)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dialogState.collectLatest {
                // The third component is the positive button's label. The positive button opens
                // the account info screen, where the phone number or email is added.
                it.getContentIfNotHandled()?.let { (title, msg, negTitle) ->
                    AlertDialog.Builder(requireContext())
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(negTitle) { dialog, _ ->
                            viewModel.productRepository.navigateTo(
                                viewModel.userRepository.settings.account.accountInfo
                            )
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.close) { d, _ -> d.dismiss() }
                        .show()
                }
            }
        }
    }

    /**
     * Looks up the LinkOpener and the terms URL string from Koin, the string under the "terms"
     * qualifier, and opens it with the given fragment's context. It is used by the legal row and
     * by verification events.
     */
    private fun openTerms(f: SettingsFragment) {
        get<LinkOpener>().open(
            Uri.parse(get<String>(StringQualifier("terms"))),
            f.requireContext()
        )
    }

    private fun bindSwitch(
        switch: InfoSwitch,
        isChecked: Boolean,
        onCheckedChange: (isChecked: Boolean) -> Unit,
    ) {
        // The listener is removed before setChecked so that applying the profile value does not
        // fire onCheckedChange and send the same value back as a save.
        switch.setOnCheckedChangeListener(null)
        switch.setChecked(isChecked)
        switch.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange.invoke(isChecked)
        }
    }

    /**
     * DIALOG_LANGUAGES is the fragment tag for the languages dialog and KEY_LANGUAGES_DIALOG is
     * its result key. The remaining constants are analytics keys and the fallback language id.
     */
    private companion object {
        const val DIALOG_LANGUAGES = "languages"
        const val EXTRA_NAME = "name"
        const val KEY_LANGUAGES_DIALOG = "languages_dialog"
        const val KEY_NOTIFICATIONS_PERMISSION_GRANTED = "push_notifications"
        const val LANG_DEFAULT = "en"
    }
}
