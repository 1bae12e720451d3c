package shop.payment.custom

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.launch

class ActiveToggleListener(private val owner: PaymentCustomFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, state: Boolean) {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch {
            // This needs an existing payment, since a null payment throws. isActive changes only
            // after success, so on failure the switch and the flow disagree.
            val result = viewModel.repository.setCustomPaymentActive(viewModel.payment!!.id, state)
            result.onSuccess {
                viewModel.isActive.value = state
            }
            result.onFailure {
                viewModel.postInfo(it.message)
            }
        }
    }
}
