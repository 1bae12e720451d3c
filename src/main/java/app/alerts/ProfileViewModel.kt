/*
 * Holds settings-screen state as StateFlows and LiveData: launch-screen title, language choice,
 * notification settings, store type and dialog events. The suspend save methods delegate to small
 * helper classes. As the email save shows, failures come back through handleLinkError, which
 * either calls postError or puts an add-phone or add-email prompt into dialogState. Notification
 * settings are fetched once when the object is built.
 */
package app.alerts

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.areNotificationsEnabled
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.NotificationSettings
import g3.AppContext
import app.fragment.factory.DeepLinkHandler
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.core.error.AppException
import app.core.error.HttpErrorException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.orders3.NotificationController
import app.core.resource.ShopPreferences

class ProfileViewModel(
    val repository: ShopRepository,
    deepLinkHandler: DeepLinkHandler,
    internal val preferences: ShopPreferences,
    val api: StoreRepository,
    internal val accountService: AccountRepository,
    val appContext: AppContext,
    val tracker: NotificationController
) : AppViewModel() {

    init {
        // This instance is never used.
        MutableLiveData<Any>()
    }

    /**
     * Seeded once from areNotificationsEnabled(appContext) at construction; nothing in this class
     * updates it later.
     */
    val isBusy = MutableStateFlow(areNotificationsEnabled(appContext))

    /**
     * Raw launch-screen key; RefreshLambda reloads it from preferences, which recomputes title.
     */
    internal val titleLiveData = MutableLiveData(preferences.getLaunchScreen())
    /**
     * Maps "products" and "orders" to their own tab labels; any other key falls back to the home
     * label.
     */
    val title: LiveData<String> = titleLiveData.map {
        when (it) {
            "products" -> authRepository.getString(R.string.main_tab_products)
            "orders" -> authRepository.getString(R.string.main_tab_orders)
            else -> authRepository.getString(R.string.main_tab_home)
        }
    }

    private val languages = repository.featureFlow
    val isSaving = MutableStateFlow(false)
    val selectedLanguage = MutableStateFlow<Language?>(null)
    /**
     * The lambda resets isSaving on every run, so languages pass once each time isSaving is set to
     * true. The true run emits the list, and the reset reruns combine with false, which yields an
     * empty list that LanguagesFlow drops. While isSaving stays false, collectors receive nothing.
     */
    val languagesFlow: LanguagesFlow = LanguagesFlow(
        languages.combine(isSaving) { languages, saving ->
            isSaving.value = false
            if (saving) languages else emptyList()
        }
    )
    /**
     * An explicit selectedLanguage wins; otherwise the first language whose id equals the store's
     * language, or null if storeState is null or nothing matches. Example: selected null, store
     * language X, ids [A, X] gives X.
     */
    val currentLanguage = combine(api.storeState, languages, selectedLanguage) { profile, languages, selected ->
        selected ?: languages.firstOrNull { it.id == profile?.language }
    }.toStateFlow(null)

    /**
     * The repository's own state flow, not a copy, so writes through either reference are shared.
     */
    val profile: MutableStateFlow<NotificationSettings?> = accountService.notificationSettingsState
    val pendingEmail = MutableStateFlow<String?>(null)
    val verificationEvents: StateFlow<Event<Boolean>> = deepLinkHandler.pages.legal
    val notificationEvents: StateFlow<Event<Boolean>> = deepLinkHandler.pages.launchScreen

    // First element is the dialog title, second is the dialog message, third is the positive
    // button text
    val dialogState = MutableStateFlow<Event<Triple<String, String, String>?>>(Event(null))
    /**
     * True only for a non-null store state whose merchant isFnb; null maps to false.
     */
    val isFnb: FnbFlow = FnbFlow(api.storeState)

    init {
        // Starts the fetch once at construction; viewModelScope cancels it if the ViewModel is
        // cleared first.
        viewModelScope.launch { accountService.fetchNotificationSettings() }
    }

    /**
     * Runs in the caller's coroutine; the email save, for one, routes failures to handleLinkError
     * under "email".
     */
    suspend fun saveSmsSubscription(enabled: Boolean) = SmsSubscriber(this, enabled).subscribe()

    suspend fun saveEmailVerification(enabled: Boolean) = EmailVerificationLambda(this, enabled).invoke()

    suspend fun saveNewsletterSubscription(enabled: Boolean) = NewsletterSubscriber(this, enabled).subscribe()

    suspend fun saveNewOrderAlarm(enabled: Boolean) = OrderAlarmToggler(this, enabled).toggle()

    /** A failed switch save: [handleLinkError] under the switch's key. */
    fun reportError(e: AppException, key: String) = handleLinkError(this, e, key)

    companion object {
        // Non-HTTP errors, and HTTP bodies that fail to parse as JSON or lack the key, go to
        // postError; otherwise a prompt dialog is set. Example: key "sms" with body
        // {"sms":"required"} gives the add-phone dialog, while body "Bad Gateway" throws inside
        // runCatching and posts the message.
        fun handleLinkError(vm: ProfileViewModel, e: AppException, key: String) {
            if (e !is HttpErrorException) {
                vm.postError(e.message)
                return
            }
            val keyExists = runCatching {
                JSONObject(e.body).has(key)
            }.getOrDefault(false)
            if (keyExists) {
                // Only "sms" picks the phone strings; every other key, "email" included, gets the
                // email strings.
                val (title, msg, btn) = if (key == "sms") {
                    Triple(
                        vm.authRepository.getString(R.string.dialog_add_phone_number_title),
                        vm.authRepository.getString(R.string.dialog_add_phone_number_msg),
                        vm.authRepository.getString(R.string.dialog_add_phone_number_btn)
                    )
                } else {
                    Triple(
                        vm.authRepository.getString(R.string.dialog_add_email_title),
                        vm.authRepository.getString(R.string.dialog_add_email_msg),
                        vm.authRepository.getString(R.string.dialog_add_email_btn)
                    )
                }
                vm.dialogState.value = Event(Triple(title, msg, btn))
            } else {
                vm.postError(e.message)
            }
        }
    }

    // Passes on only non-empty language lists.
    class LanguagesFlow(private val flow: Flow<List<Language>>) : Flow<List<Language>> {
        override suspend fun collect(collector: FlowCollector<List<Language>>) {
            flow.collect(LanguagesCollector(collector))
        }

        private class LanguagesCollector(private val collector: FlowCollector<List<Language>>) :
            FlowCollector<List<Language>> {
            override suspend fun emit(value: List<Language>) {
                if (value.isNotEmpty()) collector.emit(value)
            }
        }
    }

    class FnbFlow(private val flow: Flow<Merchant?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(FnbCollector(collector))
        }

        private class FnbCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<Merchant?> {
            override suspend fun emit(value: Merchant?) {
                collector.emit(value != null && value.isFnb)
            }
        }
    }
}
