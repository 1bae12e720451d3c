/*
 * Renders each OnlineStoreState into the store settings views; collectLatest drops an unfinished
 * render when a newer state arrives. Slug, link suffix, open switch and status, custom-domain
 * card, save button and pro badge are all set from that one state.
 */
package app.onlinestore

import android.net.Uri
import android.view.View
import app.base.bindSlug
import app.base.displayUrl
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StoreSettingsStateCollector(
    private val uiState: Flow<OnlineStoreState>,
    private val fragment: StoreSettingsFragment
) {

    suspend fun collect() {
        uiState.collectLatest { state ->
            val binding = fragment.binding
            binding.storeLink.bindSlug(state.slug)
            val shopUrl = state.shopUrl.takeIf { state.canChangeSlug }
                ?.takeIf { url -> url.isNotBlank() }
                ?.let { url -> if (Uri.parse(url).scheme == null) "https://$url" else url }
                ?.displayUrl() ?: ""
            binding.etLink.suffix = shopUrl
            val available = fragment.binding.available
            // The switch is set with its listener detached so a state update never opens the
            // confirmation dialogs.
            available.setOnCheckedChangeListener(null)
            available.isChecked = state.isOpen
            available.setOnCheckedChangeListener(fragment.onSwitchChangedListener)
            binding.status.setText(if (state.isOpen) R.string.open else R.string.closed)
            binding.tvStoreLinkDescription.text = state.storeLinkDescription

            binding.cardCustomDomain.visibility = if (state.canChangeDomain) View.VISIBLE else View.GONE
            // The card can be visible yet not clickable when canInteract is false.
            binding.cardCustomDomain.isClickable = state.canInteract
            binding.domainSetting.setTitle(state.domainSettingTitle)
            binding.domainSetting.setDescription(state.domainSettingDescription)
            binding.etLink.isFocusable = state.canChangeSlug
            binding.etLink.isClickable = state.canChangeSlug
            binding.save.visibility = if (state.canChangeSlug) View.VISIBLE else View.GONE
            binding.ivPro.visibility = if (state.hasProSubscription) View.GONE else View.VISIBLE
        }
    }
}
