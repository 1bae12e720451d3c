/*
 * Keeps the contact form's state: ten nullable error slots and ten text fields. The error slots
 * are merged into one flow that is true only while every slot is null. On creation the fields are
 * filled from the cached store, then filled again when the fetch returns its result, so fetched
 * values overwrite cached ones. A collector turns each UpdateSocialLinksParams emitted on
 * socialLinksFlow into a SocialLinksUpload and runs it in the collecting coroutine.
 */
package app.account.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.ViewUtils
import app.delivery4.StoreRepository
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import util.truncate

/**
 * Holds the contact form's field values and their error messages.
 */
class ContactSettingsViewModel(val repository: StoreRepository) : AppViewModel() {

    // hold an error message per field, null if the field is valid.
    val fieldStatus1 = MutableLiveData<String?>(null)
    val fieldStatus2 = MutableLiveData<String?>(null)
    val fieldStatus3 = MutableLiveData<String?>(null)
    val fieldStatus4 = MutableLiveData<String?>(null)
    val fieldStatus5 = MutableLiveData<String?>(null)
    val fieldStatus6 = MutableLiveData<String?>(null)
    val fieldStatus7 = MutableLiveData<String?>(null)
    val fieldStatus8 = MutableLiveData<String?>(null)
    val fieldStatus9 = MutableLiveData<String?>(null)
    val fieldStatus10 = MutableLiveData<String?>(null)

    // emits true when no field holds an error message.
    val contactFlows = arrayOf(
        fieldStatus1.asFlow(),
        fieldStatus2.asFlow(),
        fieldStatus3.asFlow(),
        fieldStatus4.asFlow(),
        fieldStatus5.asFlow(),
        fieldStatus6.asFlow(),
        fieldStatus7.asFlow(),
        fieldStatus8.asFlow(),
        fieldStatus9.asFlow(),
        fieldStatus10.asFlow()
    ).run(::ContactsCombinedFlow)

    /**
     * Each field holds null until fillFields runs, because these LiveData have no initial value.
     */
    val customerSupportEmail = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val whatsappPhone = MutableLiveData<String>()
    val instagram = MutableLiveData<String>()
    val tiktok = MutableLiveData<String>()
    val facebook = MutableLiveData<String>()
    val twitter = MutableLiveData<String>()
    val youtube = MutableLiveData<String>()
    val linkedin = MutableLiveData<String>()
    val viberPhone = MutableLiveData<String>()

    /** The form's save taps; each one is uploaded in turn, in the order they come. */
    val socialLinksFlow = MutableSharedFlow<UpdateSocialLinksParams>()

    /**
     * The cached store is applied at once, so the form has values before the network fetch
     * finishes.
     */
    init {
        // fill model fields.
        repository.getCachedStore()?.let(::fillFields)
        // This runs in its own coroutine, so a slow fetch does not hold up the save collector
        // below.
        viewModelScope.launch {
            repository.fetchStore().onSuccess(::fillFields)
        }
        // The collector gets a separate launch because collect on a shared flow never returns
        // while viewModelScope is active.
        viewModelScope.launch {
            // Each upload is invoked with this coroutine's scope, so it ends when the view model's
            // scope is cancelled.
            socialLinksFlow.collect { params ->
                when (params) {
                    is UpdateSocialLinksParams.V2 -> SocialLinksUpload(
                        this@ContactSettingsViewModel, params.instagram, params.tiktok, params.facebook,
                        params.twitter, params.youTube, params.linkedIn, params.viber,
                        params.customerSupportPhone, params.customerSupportEmail, params.customerSupportWhatsApp
                    )(this)
                }
            }
        }
    }

    fun fillFields(store: Merchant) {
        // A null store value becomes an empty string, so observers of these fields never receive
        // null from this method.
        ViewUtils.asMutable(customerSupportEmail).value = store.customerSupportEmail ?: ""
        ViewUtils.asMutable(phone).value = store.phone?.truncate(20) ?: ""
        ViewUtils.asMutable(whatsappPhone).value = store.whatsappPhone?.truncate(20) ?: ""
        // When socialLinks is null, the seven social fields keep their earlier values, so a cached
        // fill is not cleared.
        store.socialLinks?.let {
            ViewUtils.asMutable(instagram).value = it.instagram ?: ""
            ViewUtils.asMutable(tiktok).value = it.tiktok ?: ""
            ViewUtils.asMutable(facebook).value = it.facebook ?: ""
            ViewUtils.asMutable(twitter).value = it.twitter ?: ""
            ViewUtils.asMutable(youtube).value = it.youtube ?: ""
            ViewUtils.asMutable(linkedin).value = it.linkedin ?: ""
            ViewUtils.asMutable(viberPhone).value = it.viberPhone ?: ""
        }
    }
}
