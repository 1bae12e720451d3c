/*
 * Hosts the app's single fragment container, whose screens are switched by a Cicerone router held
 * in AppViewModel and applied through the local navigator. attachBaseContext picks the language
 * before any resources load. onCreate sets the root screen and starts the version check only on a
 * fresh start, then wires the in-app update check, back handling and the dialogs driven by
 * view-model events. The navigator is attached in onResumeFragments and removed in onPause, so
 * router commands reach the fragments only while the activity is resumed. onCreate also runs the
 * launching intent through onNewIntent, so cold-start links and later ones take the same path.
 */
package com.garmevia.dralarix

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.hideKeyboard
import app.di.ActivityResultHandler
import app.di.AppViewModel
import app.di.CallbackListener
import app.di.DeepLinkHandler
import app.di.FragmentWaiter
import app.di.UriNavigator
import app.feedback.FeedbackDialogFragment
import app.layout.ContextHolder
import app.layout.LanguageCodes
import app.orders3.OrderSocketManager
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dialogs.CongratsDialog
import dialogs.FeatureUnavailableDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.Locale

class AppActivity : AppCompatActivity() {

    val viewModel: AppViewModel by viewModel()
    private val cicerone: Cicerone<*> by inject(qualifier = named<AnalyticsTracker>())
    /**
     * Turns router commands into fragment transactions on R.id.app_container, each with horizontal
     * slide animations.
     */
    private val navigator = object : AppNavigator(this, R.id.app_container) {

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            // Reordering lets the fragment manager merge and optimise operations within one batch
            // of commands.
            fragmentTransaction.setReorderingAllowed(true)
        }

        override fun applyCommands(commands: Array<out Command>) {
            super.applyCommands(commands)
            // Runs after super, so the keyboard is dismissed once every command in the batch has
            // been applied.
            hideKeyboard()
        }

    }

    override fun attachBaseContext(newBase: Context) {
        val languageCode = get<Locale>().let {
            val languageCode = it.language
            // Follow the system language when it is supported, otherwise fall back to English.
            if (languageCode == "sys_def") {
                // For example, a system language of "de" that is not in LanguageCodes gives "en".
                val language =
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language
                if (language != null && language in LanguageCodes.languageCodes) language
                else "en"
            } else languageCode
        }
        val locale = Locale(languageCode)

        val configuration = newBase.resources.configuration
        // Before API 26 only the single deprecated locale field exists.
        val currentConfig: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) configuration.locales.get(0)
            else configuration.locale

        // Sets the process default even when the context itself is kept, so later Locale lookups
        // match the chosen language.
        Locale.setDefault(locale)

        val config = Configuration().apply {
            setLayoutDirection(locale)
            setLocale(locale)
            setLocales(LocaleList(locale))
            LocaleList.setDefault(LocaleList(locale))
        }

        // Update context only if its current locale is different.
        val newContext = if (currentConfig.toString()
                .equals(locale.toString(), ignoreCase = true)
        ) newBase else newBase.createConfigurationContext(config)

        // Whether replaced or not, the base context is always wrapped in ContextHolder.
        super.attachBaseContext(ContextHolder(newContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity)

        // After recreation the fragment manager restores the container, so the root screen and the
        // version check run only on the first creation.
        if (supportFragmentManager.findFragmentById(R.id.app_container) == null) {
            with(viewModel) {
                val startScreen = screenProvider.startScreen()
                router.newRootScreen(startScreen)

                // Launched in viewModelScope, so the check outlives an activity recreation.
                viewModelScope.launch { versionCheck() }
            }
        }

        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val handler = ActivityResultHandler(appUpdateManager, this@AppActivity)
        // The listener fires only when the update info task succeeds; failures are not handled
        // here.
        appUpdateInfoTask.addOnSuccessListener(CallbackListener(handler, 0))

        // Passes the launching intent through the same handling as later intents, including
        // setIntent.
        onNewIntent(intent)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // This callback is always enabled, so back never reaches the default handling; a
                // fragment that is not a BaseViewModelFragment is popped as BaseViewModelFragment does.
                override fun handleOnBackPressed() {
                    // With an empty container nothing happens, and the activity stays open.
                    supportFragmentManager.findFragmentById(R.id.app_container)
                        ?.let {
                            (it as? BaseViewModelFragment)?.onBackPressed() ?: run { if (!supportFragmentManager.popBackStackImmediate()) finish() }
                        }
                }
            })

        viewModel.appUpdate.observe(this) { event ->
            event.getContentIfNotHandled()
                ?.let {
                    // getContentIfNotHandled lets each update event show the dialog only once,
                    // even if observed again.
                    FeatureUnavailableDialog().show(supportFragmentManager, "app_update_available")
                }
        }

        // Collection is suspended while the activity is stopped; collectLatest drops the handling
        // of an older event when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.urlFlow.collectLatest { event ->
                event.getContentIfNotHandled()?.let {
                    Uri.parse(it)?.let { uri ->
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.pairFlow.collectLatest { event ->
                event.getContentIfNotHandled()?.let {
                    // The first element of the pair goes to both CongratsDialog and the rate
                    // dialog; the second goes only to CongratsDialog.
                    val reviewInfo = it.first

                    CongratsDialog(reviewInfo, it.second)
                        .apply {
                            // Skipping the congratulations opens the feedback dialog, whose rate
                            // request then opens the rate dialog with the same ReviewInfo.
                            onSkip = {
                                FeedbackDialogFragment()
                                    .apply {
                                        onRateAppRequested = RateAppDialogLauncher(
                                            this@AppActivity,
                                            reviewInfo
                                        )
                                    }
                                    .show(supportFragmentManager, "feedback_dialog")
                            }
                        }
                        .show(supportFragmentManager, "congrats_dialog")
                }
            }
        }
    }

    override fun onDestroy() {
        // Uses WebSocket close code 1000 (normal closure); a null socket is skipped.
        get<OrderSocketManager>().socket?.close(1000, "close")

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        val deepLinkHandler = DeepLinkHandler(intent, this)
        // Every intent is handed to DeepLinkHandler through FragmentWaiter in viewModelScope, so
        // the work outlives this activity instance.
        viewModel.viewModelScope.launch(block = FragmentWaiter(this, deepLinkHandler))

        intent.data
            ?.takeIf {
                // Only URIs with the dralarix scheme go to UriNavigator; every intent still goes
                // to DeepLinkHandler.
                it.scheme == "dralarix"
            }?.let {
                val uriNavigator = UriNavigator(this, it)
                viewModel.viewModelScope.launch(block = FragmentWaiter(this, uriNavigator))
            }
    }

    override fun onPause() {
        // Detached before pausing, so no command is applied to fragments while the activity is not
        // resumed.
        cicerone.getNavigatorHolder().removeNavigator()

        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Attached after fragments resume, so any transaction the router triggers runs on a
        // resumed fragment manager.
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

}
