package app.account.contacts

/**
 * What one tap on the contacts form's save button sends: the view model uploads each value it
 * receives through [SocialLinksUpload].
 */
sealed class UpdateSocialLinksParams {
    /** The social links and the customer support contacts, blank where a field was left empty. */
    data class V2(
        val instagram: String,
        val tiktok: String,
        val facebook: String,
        val twitter: String,
        val youTube: String,
        val linkedIn: String,
        val viber: String,
        val customerSupportPhone: String,
        val customerSupportEmail: String,
        val customerSupportWhatsApp: String,
    ) : UpdateSocialLinksParams()
}
