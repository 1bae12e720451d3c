/*
 * Turns the store state flow into the verify-email description text by formatting each emitted
 * contact record's email into the localized string. messageFlow is cold, so each collector starts
 * its own collection of the store state.
 */
package app.verifyemail

import app.base.AppViewModel
import app.delivery4.StoreRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant as ContactInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerifyEmailViewModel(private val repository: StoreRepository) : AppViewModel() {

    val messageFlow: MessagesFlow = MessagesFlow(repository.storeState, this)

    class MessagesFlow(
        private val flow: Flow<ContactInfo?>,
        private val viewModel: VerifyEmailViewModel
    ) : Flow<String> {

        class MessagesCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: VerifyEmailViewModel
        ) : FlowCollector<ContactInfo?> {

            override suspend fun emit(value: ContactInfo?) {
                val message = String.format(
                    viewModel.authRepository.getString(R.string.notifications_push_verify_email_description),
                    value?.contactEmail ?: ""
                )
                collector.emit(message)
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(MessagesCollector(collector, viewModel))
        }
    }

}
