/*
 * Binds the analytics extension screen to GoogleAnalyticsViewModel in both directions. User input
 * from the toolbar, connect button, status switch and code field goes to listener classes or
 * straight into the view model. Suspending work is launched on viewModelScope. Each view-model
 * flow is collected in its own coroutine tied to the view lifecycle, so text, visibility, checked
 * and enabled state follow the latest emitted values. The listeners are attached before the
 * collectors start, so changes made by the collectors can also reach those listeners.
 */
package extension

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import extensions.setOnClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentExtensionGaBinding
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtensionGaFragment : BaseViewModelFragment(R.layout.fragment_extension_ga) {
    private val bindingDelegate = ViewBindingDelegate(FragmentExtensionGaBinding::class.java, this)
    private val binding: FragmentExtensionGaBinding by bindingDelegate
    /**
     * Koin supplies this view model, scoped to the fragment rather than to its view.
     */
    override val viewModel: GoogleAnalyticsViewModel by viewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))
        // The item is looked up here only to attach its click listener; the connected collector
        // looks it up again to show or hide it.
        val deleteItem = binding.toolbar.menu.findItem(R.id.delete)
        deleteItem.setOnMenuItemClickListener(DeleteMenuItemListener(this))
        binding.btnConnect.setOnClick {
            // ToggleAnalyticsAction runs on viewModelScope, so a toggle that has started keeps
            // running if the view is destroyed.
            viewModel.viewModelScope.launch { ToggleAnalyticsAction(viewModel).toggle() }
        }
        binding.inputValue.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit writes the whole current text into analyticsCode, and the
                // analyticsCode collector below writes that flow back into this same input.
                viewModel.analyticsCode.value = s.toString()
            }
        })
        binding.switchStatus.setOnCheckedChangeListener(ConnectCheckedListener(this))
        binding.tvInstruction.movementMethod = LinkMovementMethod.getInstance()
        // launchWhenStarted pauses each collector while the view is below STARTED and cancels it
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.descriptionText.collectLatest {
                binding.tvInstruction.text = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.connected.collectLatest { isConnected ->
                binding.llInstruction.visibility = if (isConnected) View.GONE else View.VISIBLE
                binding.llStatus.visibility = if (isConnected) View.VISIBLE else View.GONE
                val deleteItem = binding.toolbar.menu.findItem(R.id.delete)
                deleteItem.isVisible = isConnected
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.active.collectLatest { active ->
                this@ExtensionGaFragment.binding.switchStatus.isChecked = active
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.analyticsCode.collectLatest {
                // collectLatest drops an unfinished update when a newer code arrives.
                ViewUtils.setInputText(this@ExtensionGaFragment.binding.inputValue, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The connect button shows the connection label, the status text the active label.
            viewModel.connectionLabel.collect { binding.btnConnect.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.activeLabel.collect { binding.tvStatus.text = it }
        }
        // This flow alone controls whether the connect button can be tapped.
        val codeEnabled = viewModel.codeEnabled
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            codeEnabled.collect { enabled ->
                binding.btnConnect.isEnabled = enabled
            }
        }
    }
}
