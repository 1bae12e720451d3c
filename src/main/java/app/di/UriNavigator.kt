/*
 * Callback that opens a fixed Uri through the activity's view model, launched in the view model's
 * coroutine scope so that it runs asynchronously.
 */
package app.di

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.AppActivity
import kotlinx.coroutines.launch

class UriNavigator(
    private val activity: AppActivity,
    private val uri: Uri
) : () -> Unit {

    override operator fun invoke() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.openUri(uri)
        }
    }
}
