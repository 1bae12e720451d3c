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
            // after success, and on failure the switch is set back to its previous state.
            val result = viewModel.repository.setCustomPaymentActive(viewModel.payment!!.id, state)
            result.onSuccess {
                viewModel.isActive.value = state
            }
            result.onFailure {
                view?.setOnCheckedChangeListener(null)
                view?.isChecked = !state
                view?.setOnCheckedChangeListener(this@ActiveToggleListener)
                viewModel.postInfo(it.message)
            }
        }
    }
}
