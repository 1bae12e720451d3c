package app.discount2

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The status switch turns the discount on or off on the server. */
class StatusCheckedChangeListener(private val fragment: DiscountDetailsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.setActive(isChecked) }
    }
}
