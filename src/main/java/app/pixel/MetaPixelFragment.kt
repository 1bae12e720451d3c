/*
 * Screen where a pixel id is typed in, connected and switched on or off. onViewCreated first wires
 * the toolbar, connect button, text input and switch to listener classes or coroutines that act on
 * MetaPixelViewModel. It then starts one collector per view model flow, so that labels, switch,
 * input text, button state and visibility mirror the view model. Input goes one way into pixelId,
 * and state comes back out through the collectors. launchWhenStarted in the view lifecycle scope
 * pauses collection while the view is stopped and ends it with the view.
 */
package app.pixel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.R.id as IdResources
import com.garmevia.dralarix.databinding.FragmentExtensionMetaPixelBinding
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MetaPixelFragment : BaseViewModelFragment(R.layout.fragment_extension_meta_pixel) {

    /**
     * Koin resolves this on first access, scoped to this fragment.
     */
    override val viewModel: MetaPixelViewModel by viewModel()
    val binding by ViewBindingDelegate(FragmentExtensionMetaPixelBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(NavigationClickListener(fragment = this@MetaPixelFragment))
            toolbar.menu.findItem(IdResources.delete)
                .setOnMenuItemClickListener(DeleteMenuClickListener(fragment = this@MetaPixelFragment))

            // Each tap starts its own MetaPixelsLoader run in viewModelScope, so the run is not
            // tied to the view's lifecycle.
            btnConnect.onClick {
                viewModel.apply {
                    viewModelScope.launch {
                        MetaPixelsLoader(viewModel = this@apply).load()
                    }
                }
            }

            inputValue.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit writes the whole current text to pixelId, which the pixelIdValid and
                // pixelId collectors below read back.
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.pixelId.value = editable.toString()
                }
            })

            switchStatus.setOnCheckedChangeListener(CheckedChangeListener(fragment = this@MetaPixelFragment))
            // LinkMovementMethod makes links inside the instruction texts clickable.
            tvInstruction1.movementMethod = LinkMovementMethod.getInstance()
            tvInstruction2.movementMethod = LinkMovementMethod.getInstance()
            tvInstruction3.movementMethod = LinkMovementMethod.getInstance()
        }
        viewModel.apply {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { descriptionOne.collectLatest { binding.tvInstruction1.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { descriptionTwo.collectLatest { binding.tvInstruction2.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { descriptionThree.collectLatest { binding.tvInstruction3.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { VisibilityCollector(isConnected, this@MetaPixelFragment).collect() }
            // Setting isChecked fires CheckedChangeListener whenever the value differs from the
            // current state.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { isActive.collectLatest { binding.switchStatus.isChecked = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // setTextKeepState keeps the cursor and selection when the typed text comes back
                // through pixelId.
                pixelId.collectLatest { binding.inputValue.editText?.setTextKeepState(it) }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { statusText.collectLatest { binding.btnConnect.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { activeStatusText.collectLatest { binding.tvStatus.text = it } }
            // pixelIdValid enables the connect button only for a non-blank id.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { pixelIdValid.collectLatest { binding.btnConnect.isEnabled = it } }
        }
    }
}
