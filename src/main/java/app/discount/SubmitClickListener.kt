package app.discount

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitClickListener(
    private val fragment: DiscountDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel

        // Each click runs FetchCodeOnCheck in the view model's viewModelScope, so the work
        // outlives the view and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { FetchCodeOnCheck(viewModel)() }
    }
}
