/*
 * Settings screen with one switch that mirrors the view model's auto-archive flag. User toggles go
 * through AutoArchiveSwitchListener, which writes the flag and saves it. A collector pushes every
 * flag value back onto the switch, so a failed save visibly flips it back.
 */
package app.order.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentSolleLioSettingsBinding
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class SolleLioSettingsFragment : BaseViewModelFragment(R.layout.fragment_archived_orders_settings) {
    private val binding by ViewBindingDelegate(FragmentSolleLioSettingsBinding::class.java, this)
    override val viewModel: AutoArchiveViewModel by viewModel()
    /**
     * Kept as a field so the collector can detach and reattach this same instance.
     */
    private val autoArchiveListener = AutoArchiveSwitchListener(this)


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // Replaces the NavigationClickListener set just before, so only this listener stays on the
        // toolbar.
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }

        binding.switchArchiveAutomatic.setOnCheckedChangeListener(autoArchiveListener)

        val autoArchiveEnabled = viewModel.autoArchiveEnabled
        // Scoped to the view lifecycle, so collection pauses below STARTED and ends when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            autoArchiveEnabled.collectLatest { state ->
                binding.switchArchiveAutomatic.apply {
                    // Detach the listener so the programmatic update is not sent back to the view model.
                    setOnCheckedChangeListener(null)
                    isChecked = state
                    setOnCheckedChangeListener(autoArchiveListener)
                }
            }
        }

    }

    /** The toolbar's back arrow: hides the keyboard, which (through clearData) also leaves the screen, once. */
    fun onNavigationClick() {
        hideKeyboard()
    }
}
