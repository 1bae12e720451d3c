/*
 * Keeps the state for an account form screen: phone and text inputs, the e-mail, nickname,
 * selected country and loading flag, plus flags for a missing phone number or e-mail. All
 * account-derived values read `profileRepository.accountState`. In `init`, the account and the
 * country list are combined to prefill `email`, `selectedCountry` and `phoneInput`, and then both
 * repositories are asked to refresh.
 */
package app.account2

import account.AccountRepository
import org.koin.core.context.GlobalContext
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.delivery4.ShopRepository
import app.fragment.factory.ScreenRegistry
import org.koin.java.KoinJavaComponent

class AccountViewModel(
    val profileRepository: AccountRepository,
    private val countryRepository: ShopRepository
) : AppViewModel() {
    val screens: ScreenRegistry by KoinJavaComponent.inject(ScreenRegistry::class.java)
    val phoneInput = MutableStateFlow("")
    val textInput = MutableStateFlow("")

    val isPhoneEmpty =
        object : Flow<Boolean> {
            // Started eagerly in `viewModelScope`, so it reads false until `accountState` first
            // emits; a null or blank number counts as empty.
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                profileRepository
                    .accountState
                    .collect {
                        collector.emit(it.phoneNumber.isNullOrBlank())
                    }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isEmailEmpty =
        object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                profileRepository
                    .accountState
                    .collect {
                        collector.emit(it.emailAddress.isNullOrBlank())
                    }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // True while the phone number or the e-mail address is still missing
    val anyEmpty =
        combine(*arrayOf(isPhoneEmpty, isEmailEmpty)) { it.contains(true) }
    /**
     * Not shared with `stateIn`, so each collector starts its own collection of `accountState`.
     */
    val provider =
        object : Flow<String?> {
            override suspend fun collect(collector: FlowCollector<String?>) {
                profileRepository
                    .accountState
                    .collect {
                        collector.emit(it.provider)
                    }
            }
        }
    val countries = countryRepository.sellerState.toStateFlow(initialValue = emptyList())
    val selectedCountry = MutableStateFlow<Country?>(null)
    val isLoading = MutableStateFlow(false)
    val email = MutableStateFlow("")
    val nickname = MutableStateFlow("")
    var job: Job? = null

    init {
        viewModelScope.launch {
            // `combine` waits until both flows have emitted once, then reruns the block on every
            // later emission from either one. `collect()` only drives it, so the value the block
            // returns is discarded.
            combine(countries, profileRepository.accountState) { countryList, userModel ->
                email.value = userModel.emailAddress ?: ""
                if (userModel.phoneNumber.isNullOrBlank()) {
                    // No phone number yet: preselect the country reported by the mobile network
                    val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
                    val context = koin.get<Context>()
                    val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // The network's ISO code is uppercased before it is compared with each
                    // country's `code`; if nothing matches, the first country in the list is used
                    // instead.
                    val detectedCC = tm.networkCountryIso.uppercase()
                    val country = countryList.firstOrNull { it.code == detectedCC }
                    if (country != null) {
                        selectedCountry.value = country
                    } else if (countryList.isNotEmpty()) {
                        selectedCountry.value = countryList.first()
                    }
                    return@combine country
                } else {
                    // For example, "+4915112345678" becomes "4915112345678". A country whose
                    // `callingCode` is 49 then matches, and `phoneInput` becomes "15112345678".
                    var phoneNumberDetected = userModel.phoneNumber.replace("+", "")
                    // `firstOrNull` keeps list order, so an earlier country whose calling code is
                    // a shorter prefix wins over a longer one that also matches.
                    val country = countryList.firstOrNull { i -> phoneNumberDetected.startsWith("${i.callingCode}") }
                    if (country != null) {
                        selectedCountry.value = country
                        phoneInput.value = phoneNumberDetected.removePrefix("${country.callingCode}")
                    } else {
                        // When no calling code matches, the stored number is shown unchanged, "+"
                        // included.
                        phoneInput.value = userModel.phoneNumber
                    }
                    return@combine country
                }
            }.collect()
        }
        // The country refresh runs on `Dispatchers.IO`, while the account refresh below uses the
        // scope's default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            countryRepository.refreshSellerCategories()
        }
        viewModelScope.launch {
            profileRepository.refreshAccount()
        }
    }

}
