package app.fenveno

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Uploads the image the photo picker returned (none when the pick was cancelled). */
class UploadImageCoroutine(private val uri: Uri?, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uploadImage(uri)
    }
}
