/*
 * Routes an image-picker result: on RESULT_OK the picked image is shown and an ImageUploadTask is
 * launched in the view model's scope, code 64 shows a toast instead, and other codes are ignored.
 */
package app.fenveno

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImagePickResultHandler(private val owner: VariantEditFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Both the intent and its Uri are asserted non-null, so an OK result without data
            // throws.
            val uri: Uri = data!!.data!!
            owner.loadImage(uri)
            val viewModel = owner.viewModel
            viewModel.viewModelScope.launch(block = ImageUploadTask(viewModel, uri))
        } else if (result.resultCode == 64) {
            // 64 is the picker's error result code; the message comes in "extra.error"
            Toast.makeText(owner.requireContext(), data?.getStringExtra("extra.error") ?: "Unknown Error!", Toast.LENGTH_SHORT).show()
        }
    }
}
