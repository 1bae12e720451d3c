/*
 * Forwards a URI to the view model's deep link handler.
 */
package app.di

import android.net.Uri

internal class OpenUriCoroutine(private val viewModel: AppViewModel, private val uri: Uri) {
    suspend fun run() {
        viewModel.deepLinkHandler.handleUri(uri)
    }
}
