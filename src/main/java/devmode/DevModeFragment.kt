package devmode

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.setInputText
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDevmodeBinding
import com.garmevia.dralarix.core.view.SbTextInputLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * Developer settings: the server URLs, push token and device id held by [SettingsViewModel].
 * Save stores them ([SaveBaseUrlsAction]), reset restores the defaults ([ResetBaseUrlsAction]).
 */
class DevModeFragment : BaseViewModelFragment(R.layout.fragment_devmode) {
    override val viewModel: SettingsViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentDevmodeBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 0))
        bind(binding.baseUrl, viewModel.baseUrlState)
        bind(binding.wsBaseUrl, viewModel.wsUrlState)
        bind(binding.baseDesignUrl, viewModel.designUrlState)
        bind(binding.baseDralarixProUrl, viewModel.proUrlState)
        bind(binding.token, viewModel.pushTokenState)
        bind(binding.refresh, viewModel.deviceIdState)
        binding.save.setOnClickListener { lifecycleScope.launch { SaveBaseUrlsAction(viewModel).run() } }
        binding.btnReset.setOnClickListener { lifecycleScope.launch { ResetBaseUrlsAction(viewModel).run() } }
    }

    // Shows the state's value in the field and writes each edit back into the state.
    private fun bind(field: SbTextInputLayout, state: MutableStateFlow<String>) {
        field.setInputText(state.value)
        field.editText?.doAfterTextChanged { state.value = it?.toString().orEmpty() }
    }
}
