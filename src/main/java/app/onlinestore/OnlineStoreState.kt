/*
 * Value holding a store's URL, slug, open flag, link and domain texts, and flags for what may
 * change.
 */
package app.onlinestore

data class OnlineStoreState(
    val shopUrl: String,
    val slug: String,
    val isOpen: Boolean,
    val canChangeDomain: Boolean,
    val canInteract: Boolean,
    val storeLinkDescription: String,
    val domainSettingTitle: String,
    val domainSettingDescription: String,
    val canChangeSlug: Boolean,
    val hasProSubscription: Boolean,
)
