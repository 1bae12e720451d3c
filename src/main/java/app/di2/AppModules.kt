/*
 * Registers the app's dependency definitions with Koin: one shared AccountRepository and a factory
 * for each screen's ViewModel. Nothing is built when the module is declared, and each lambda runs
 * only when something first asks for its type. Every get() is resolved by the expected parameter
 * type against all loaded modules, so a type with no definition fails at that request rather than
 * at startup.
 */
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
     * The module has no effect until it is passed to startKoin or loadKoinModules.
     */
    val appModule = module {
        // single keeps one instance for the lifetime of the Koin container, so every consumer of
        // AccountRepository shares the same object.
        single {
            AccountRepository(
                context = get(),
                gson = get(),
                resources = get(),
                preferenceStore = get(),
                accountApi = get()
            )
        }

        // It takes no constructor arguments, so this definition resolves even if no other module
        // is loaded.
        viewModel {
            AccountDeleteViewModel()
        }

        // Each viewModel definition is kept per ViewModelStoreOwner, so two screens get separate
        // instances, while a configuration change keeps the same one.
        viewModel {
            AccountViewModel(
                userRepository = get(),
                profileRepository = get(),
                stringProvider = get(),
                accountRepository = get(),
                analytics = get()
            )
        }

        viewModel {
            BusinessViewModel(
                storeRepository = get(),
                scheduleRepository = get(),
                config = get()
            )
        }

        viewModel {
            BusinessHoursViewModel(
                repository = get()
            )
        }

        viewModel {
            ContactSettingsViewModel(
                repository = get()
            )
        }

        viewModel {
            AccountDescriptionViewModel(
                repository = get()
            )
        }

        viewModel {
            SettingsViewModel(
                settingsStore = get(),
                urlStore = get(),
                networkSettings = get()
            )
        }

        viewModel {
            ProfileViewModel(
                repository = get(),
                deepLinkHandler = get(),
                preferences = get(),
                api = get(),
                accountService = get(),
                appContext = get(),
                tracker = get()
            )
        }

        // Imported under an alias because it shares the simple name AccountViewModel with another
        // class; Koin keys definitions by full class, so both coexist without a qualifier.
        viewModel {
            AccountViewModel2(
                profileRepository = get(),
                countryRepository = get()
            )
        }

        // The phone and email are not in the graph, so callers must pass them
        // through parametersOf in this order. Destructuring is by position and both are Strings,
        // so swapping them still compiles.
        viewModel { (phone: String, email: String) ->
            VerificationViewModel(
                phone = phone,
                email = email,
                repository = get()
            )
        }

        // The path comes from the caller's parameters. The base URL needs a definition qualified as
        // "design_app_url", or creation fails the first time this is requested.
        viewModel { (path: String) ->
            ChatbotConfig(
                path = path,
                baseUrl = get(named("design_app_url"))
            )
        }
    }
}
