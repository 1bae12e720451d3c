/*
 * Loads each emitted URL through Glide into the bank icon view, with requests tied to the
 * fragment's lifecycle.
 */
package payout.detail

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow

class ImageBinder(
    private val flow: Flow<String>,
    private val screen: PayoutDetailFragment
) {
    suspend fun bind() {
        flow.collect { url ->
            Glide.with(screen).load(url).into(screen.binding.ivBankIcon)
        }
    }
}
