/*
 * Turns each switch toggle into a ToggleMetaPixelsJob, launched in the fragment's view model
 * scope, with the new checked state as its enabled flag.
 */
package app.pixel

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Updates Meta pixels state when switch state is changed.
 */
class CheckedChangeListener(private val fragment: MetaPixelFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.apply {
            // viewModelScope keeps the job running past the view until the view model is cleared.
            viewModelScope.launch {
                ToggleMetaPixelsJob(
                    viewModel = this@apply,
                    enabled = isChecked,
                ).run()
            }
        }
    }
}
