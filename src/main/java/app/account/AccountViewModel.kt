/*
 * Holds the account screen's state: a contact string derived from the account's user, three
 * feature-flag flows and a label event, and starts a background data refresh when created. The
 * action classes in this package reach into its public fields, such as the repositories, the
 * screen registry and mutableLabel, to navigate, load data or post results. logout hands the work
 * to observeSession.
 */
package app.account

import androidx.lifecycle.MutableLiveData as v0_2
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.User
import app.di4.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.delivery4.ShopRepository
import app.delivery4.SubscriptionStore
import app.core.resource.UrlPreferences
import account.AccountRepository
import app.fragment.factory.IntercomLauncher
import app.fragment.factory.ScreenRegistry
import org.koin.java.KoinJavaComponent

class AccountViewModel(
    userRepository: ShopRepository,
    profileRepository: SubscriptionStore,
    stringProvider: UrlPreferences,
    accountRepository: AccountRepository,
    analytics: IntercomLauncher,
) :
    AppViewModel() {
    val userRepository2 = userRepository
    val profileRepository = profileRepository
    val stringProvider = stringProvider
    val phoneFlow = accountRepository.accountState.phoneNumberFlow()
    val dralarixProFlag = FeatureFlags.isEnabledFlow(FeatureFlags.DRALARIX_PRO)
    val reviewAppFlag = FeatureFlags.isEnabledFlow(FeatureFlags.REVIEW_APP)
    val userAccessFlow = FeatureFlags.isEnabledFlow(FeatureFlags.USER_ACCESS_MANAGEMENT)
    val analytics = analytics
    /**
     * Resolved lazily from Koin, so the registry is first looked up when logout or a link action
     * reads it.
     */
    val screens: ScreenRegistry by KoinJavaComponent.inject(ScreenRegistry::class.java)

    val mutableLabel = v0_2<Event<String>>()
    val label: v0_2<Event<String>> get() = mutableLabel

    init {
        // Seller data is refreshed before country rules, one after the other in one coroutine, and
        // the work is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.refreshSellerData()
            userRepository.refreshCountryRules()
        }
    }


    // Falls back to the e-mail address when the phone number is blank
    private fun StateFlow<User>.phoneNumberFlow(): Flow<String> = flow {
        collect {
            // A null number emits "", not the e-mail. For example, "  " emits the e-mail, and
            // "555" emits "555".
            emit(it.phoneNumber?.let { p -> if (p.isBlank()) it.emailAddress else p } ?: "")
        }
    }


    /** Signs out and goes back to the start screen. */
    suspend fun logout() = observeSession(this)
}
