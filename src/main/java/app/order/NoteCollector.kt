package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun OrderDetailFragment.collectNote(flow: Flow<String>) {
    flow.collectLatest {
        binding.noteBillRequest.apply {
            text = it
            // Blank notes hide the bill-request view rather than showing empty text.
            isVisible = it.isNotBlank()
        }
    }
}

/** Sets a note's text, as a TextView's setText does (StaffNoteCollector sets it so). */
fun com.garmevia.dralarix.core.view.NoteView.setText(value: String) { text = value }
