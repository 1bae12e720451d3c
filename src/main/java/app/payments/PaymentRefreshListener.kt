/*
 * Serves two roles, chosen by what owner is. It is a codec score provider when owner is a
 * TrackFormat, and a swipe-to-refresh listener when owner is the payment methods fragment. Using
 * either role with the other kind of owner fails the cast with a ClassCastException.
 */
package app.payments

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.asMutable
import callback.RefreshCallback
import codec.CodecInfo
import codec.CodecSelector
import kotlinx.coroutines.launch
import media.TrackFormat

class PaymentRefreshListener constructor(
    private val owner: Any
) : SwipeRefreshLayout.OnRefreshListener,
    CodecSelector.ScoreProvider,
    RefreshCallback {

    // Scores a codec 1 when it handles the format's mime type (or its alternative) and supports the format
    override fun getScore(current: Any): Int {
        val format = owner as TrackFormat
        val codecInfo = current as CodecInfo
        if (!(codecInfo.mimeType.equals(format.sampleMimeType) || (codecInfo.mimeType.equals(CodecSelector.alternativeMimeType(format))))) {
            return 0
        }
        // A matching mime type still scores 0 unless the codec supports the format.
        return if (codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    override fun onRefresh() {
        val fragment = owner as PaymentMethodsFragment
        with(fragment) {
            val viewModel = this.viewModel
            val scope = viewModel.viewModelScope
            scope.launch {
                viewModel.paymentsRepository.loadPaymentsData()
                viewModel.paymentsRepository.loadPaymentsStatus()
            }
            // Runs at the same time as the data and status reload. The loading flag covers only
            // the custom payments load, and the preference is committed after that load ends.
            scope.launch {
                viewModel.loading.asMutable().value = true
                viewModel.paymentsRepository.loadCustomPayments()
                viewModel.loading.asMutable().value = false
                viewModel.preferencesStore.sharedPreferences.edit().putBoolean("is_payment_methods_opened", true).commit()
            }
        }
    }
}
