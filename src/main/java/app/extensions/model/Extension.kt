package app.extensions.model

import androidx.annotation.DrawableRes

/**
 * An extension as the extension screens show it: its server id, icon, texts, whether it is on,
 * and which of the known extensions it is.
 */
data class Extension(
    val id: Int,
    @DrawableRes val icon: Int,
    val description: String,
    val isConnected: Boolean,
    val title: String,
    val extensionType: ExtensionType
) {
    val type: ExtensionType get() = extensionType

    enum class ExtensionType { GOOGLE_ANALYTICS, META_PIXEL, PRODUCT_REVIEW, UNKNOWN }
}
