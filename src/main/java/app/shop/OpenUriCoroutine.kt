/*
 * Parses the optional URL and passes the Uri to the chatbot repository; a null URL does nothing.
 */
package app.shop

import android.net.Uri

class OpenUriCoroutine(
    private val viewModel: ShopViewModel,
    private val url: String?,
) {
    suspend fun openUri() {
        url?.let { Uri.parse(it).let { uri -> viewModel.chatbotRepository.handleUri(uri) } }
    }
}
