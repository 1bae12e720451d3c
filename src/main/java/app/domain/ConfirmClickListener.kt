package app.domain

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.di4.Outcome
import app.di4.onFailure
import com.garmevia.dralarix.data.model.DomainRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConfirmClickListener(
    private val owner: DomainSummaryFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the request starts.
        dialog.dismiss()
        with(owner.viewModel) {
            viewModelScope.launch {
                startLoading()
                // On failure, the error is posted and the coroutine returns early after stopping
                // loading. On success, the store is refetched on IO before the result and the
                // screen goes back to the online store settings.
                domainService.domain(DomainRequest(domain)).run {
                    onFailure { postError(it.message) }
                    if (this is Outcome.Success<*>) {
                        withContext(Dispatchers.IO) {
                            storeInfoRepository.fetchStore()
                        }
                        productRepository.sendResult("domain_configuration", Unit)
                        productRepository.backTo(userRepository.store.onlineStore)
                    } else return@launch stopLoading()
                }
                // Reached only on the success path.
                stopLoading()
            }
        }
    }
}
