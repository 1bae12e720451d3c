/*
 * Sends the contact fields and social links to the repository in one request and reports the
 * outcome through the view model. invoke starts loading, builds a nested map with the links under
 * "social_links", and passes it to viewModel.repository.uploadIcon with a null second argument. On
 * failure it either sets a field message on fieldStatus10 or posts an error. On success it tracks
 * which links were filled and calls productRepository.clear.
 */
package app.account.contacts

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.asMutable
import app.core.error.HttpErrorException
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Each value is sent exactly as given, so blank fields are still included in the request.
 */
class SocialLinksUpload(
    private val viewModel: ContactSettingsViewModel,
    private val instagram: String,
    private val tiktok: String,
    private val facebook: String,
    private val twitter: String,
    private val youtube: String,
    private val linkedin: String,
    private val viberPhone: String,
    private val phone: String,
    private val customerSupportEmail: String,
    private val whatsappPhone: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Loading starts before the maps are built, so the indicator covers the whole request.
        viewModel.startLoading()

        // viewMaps "viber_phone" into this inner map, which is why its error is looked up under
        // "social_links" below.
        val socialLinks = mapOf(
            "instagram" to instagram,
            "tiktok" to tiktok,
            "facebook" to facebook,
            "twitter" to twitter,
            "youtube" to youtube,
            "linkedin" to linkedin,
            "viber_phone" to viberPhone
        )

        // The result is a nested map, e.g. {phone, customer_support_email, whatsapp_phone,
        // social_links: {instagram, ..., viber_phone}}.
        val formData = mapOf(
            "phone" to phone,
            "customer_support_email" to customerSupportEmail,
            "whatsapp_phone" to whatsappPhone,
            "social_links" to socialLinks,
        )

        val result = viewModel.repository.uploadIcon(formData, null)

        result
            .onFailure { throwable ->
                if (throwable is HttpErrorException) {
                    // A validation message for the Viber number is shown on its field; anything else is a generic error
                    try {
                        // If the body is not JSON, or viber_phone is not an array of strings, this
                        // throws and the catch posts the generic error.
                        val json = JSONObject(throwable.body)
                        if (json.has("social_links")) {
                            val socialLinksJson = json.getJSONObject("social_links")
                            if (socialLinksJson.has("viber_phone")) {
                                // Only the first message is shown:
                                // {"social_links":{"viber_phone":["Invalid number"]}} sets
                                // fieldStatus10 to "Invalid number". An empty array throws and
                                // falls through to the generic error.
                                viewModel.fieldStatus10.asMutable().setValue(socialLinksJson.getJSONArray("viber_phone").getString(0))
                            } else {
                                viewModel.postError(throwable.message)
                            }
                        } else {
                            viewModel.postError(throwable.message)
                        }
                    } catch (e: Throwable) {
                        viewModel.postError(throwable.message)
                    }
                } else {
                    viewModel.postError(throwable.message)
                }
            }
        result.onSuccess { _ ->

                val filledMap: Map<String, String> = socialLinks
                    .filter { !it.value.isBlank() }
                    .entries
                    .associate { it.key to it.value }

                // Only non-blank links are reported, in map order: instagram "x" and tiktok "  "
                // give ["instagram"].
                val socials = filledMap.keys.toList()
                Analytics.track(
                    event = AnalyticsEvent.CONTACT_SOCIALS_ADDED,
                    params = mapOf("social" to socials)
                )
                // The screen is left only after a successful update.
                viewModel.productRepository.clear()
            }
        // This runs after both handlers, so loading stops whether the result was a success or a
        // failure.
        viewModel.stopLoading()
    }

}
