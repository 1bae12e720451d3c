/*
 * Shows the seller note from a string flow on the order detail screen, with a resource text as
 * fallback.
 */
package app.order

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

class NoteCollector2(private val flow: Flow<String>, private val fragment: OrderDetailFragment) {

    suspend fun collect() {
        flow.collectLatest { data ->
            val text: CharSequence = if (StringUtils.isEmpty(data)) fragment.getResources().getText(R.string.add_your_note) else data
            fragment.binding.tvSellerNote.setText(text)
        }
    }
}
