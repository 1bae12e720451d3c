/*
 * Passes the possibly null Uri from a picker result to an UploadImageCoroutine launched in the
 * view model's scope.
 */
package app.fenveno

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImageUriHandler(private val owner: VariantEditFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) { owner.viewModel.viewModelScope.launch(block = UploadImageCoroutine(result, owner)) }
}
