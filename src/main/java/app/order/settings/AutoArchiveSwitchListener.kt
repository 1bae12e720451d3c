/*
 * Optimistically sets the auto-archive flag, saves it in a coroutine and restores the old value if
 * saving fails.
 */
package app.order.settings

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.di4.onFailure

internal class AutoArchiveSwitchListener(
    private val owner: SolleLioSettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = owner.viewModel
        viewModel.autoArchiveEnabled.value = isChecked
        viewModel.viewModelScope.launch {
            val repoResult = viewModel.settings.uploadIcon(
                mapOf("is_auto_archive_order_enabled" to isChecked),
                null
            )
            // Example: turning the switch on sets the flag to true; if the save fails, the error
            // is posted and the flag goes back to false.
            repoResult.onFailure { exc ->
                viewModel.postError(exc.message)
                viewModel.autoArchiveEnabled.value = !isChecked
            }
        }
    }
}
