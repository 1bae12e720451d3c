package app.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.di4.Event
import kotlinx.coroutines.launch

/** Sends the merchant's feedback text (FeedbackDialogFragment) to the server. */
class FeedbackViewModel(private val apiService: ApiService) : ViewModel() {

    private val sentEvent = MutableLiveData<Event<Boolean>>()

    /** true once the server took the feedback, false when the call failed. */
    val sent: LiveData<Event<Boolean>> get() = sentEvent

    fun submit(text: String) {
        viewModelScope.launch {
            val result = runCatching { apiService.submitMerchantFeedback(mapOf("text" to text)) }
            sentEvent.value = Event(result.isSuccess)
        }
    }
}
