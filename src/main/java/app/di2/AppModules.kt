package app.di2

import account.AccountRepository
import app.account.AccountViewModel
import app.account.contacts.ContactSettingsViewModel
import app.account.description.AccountDescriptionViewModel
import app.accountdelete.AccountDeleteViewModel
import app.alerts.ProfileViewModel
import app.account2.AccountViewModel as AccountViewModel2
import app.business.BusinessViewModel
import app.businesshours.BusinessHoursViewModel
import app.chatbot.ChatbotConfig
import app.timer.VerificationViewModel
import devmode.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModules {

    /**
     * Each get() resolves when its instance is created, not when the module loads.
     */
    val appModule = module {
        // Because this is single, one AccountRepository is built on first use and shared by every
        // view model below.
        single {
            AccountRepository(
                context = get(),
                gson = get(),
                resources = get(),
                preferenceStore = get(),
                accountApi = get()
            )
        }

        viewModel {
            AccountDeleteViewModel(
                storeRepository = get(),
                accountRepository = get(),
                shopRepository = get()
            )
        }

        viewModel {
            AccountViewModel(
                shopRepository = get(),
                subscriptionStore = get(),
                urlPreferences = get(),
                accountRepository = get(),
                intercomLauncher = get()
            )
        }

        viewModel {
            BusinessViewModel(
                storeRepository = get(),
                shopRepository = get(),
                intercomLauncher = get()
            )
        }

        viewModel {
            BusinessHoursViewModel(
                storeRepository = get()
            )
        }

        viewModel {
            ContactSettingsViewModel(
                storeRepository = get()
            )
        }

        viewModel {
            AccountDescriptionViewModel(
                storeRepository = get()
            )
        }

        viewModel {
            SettingsViewModel(
                sessionStore = get(),
                urlPreferences = get(),
                shopRepository = get()
            )
        }

        viewModel {
            ProfileViewModel(
                shopRepository = get(),
                deepLinkHandler = get(),
                shopPreferences = get(),
                storeRepository = get(),
                accountRepository = get(),
                appContext = get(),
                notificationController = get()
            )
        }

        // This is imported under an alias because app.account also has an AccountViewModel.
        viewModel {
            AccountViewModel2(
                accountRepository = get(),
                shopRepository = get()
            )
        }

        // The phone number and country code are not in the graph, so callers must pass them
        // through parametersOf in this order. Destructuring is by position and both are Strings,
        // so swapping them still compiles.
        viewModel { (phoneNumber: String, countryCode: String) ->
            VerificationViewModel(
                phoneNumber = phoneNumber,
                countryCode = countryCode,
                accountRepository = get()
            )
        }

        // shopId comes from the caller's parameters. The base URL needs a definition qualified as
        // "design_app_url", or creation fails the first time this is requested.
        viewModel { (shopId: String) ->
            ChatbotConfig(
                shopId = shopId,
                designAppBaseUrl = get(named("design_app_url"))
            )
        }
    }
}
