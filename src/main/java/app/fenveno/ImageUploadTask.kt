/*
 * Uploads a picked image through the view model's repository while isSaving is true, then stores
 * the result in productImage or posts the failure message.
 */
package app.fenveno

import android.net.Uri
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.CoroutineScope

class ImageUploadTask(private val viewModel: VariantEditViewModel, private val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSaving.value = true
        val result = viewModel.repository.uploadImage(uri)
        result.onSuccess { image -> viewModel.productImage.value = image }
        result.onFailure { viewModel.postError(it.message) }
        viewModel.isSaving.value = false
    }
}
