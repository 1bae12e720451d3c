/*
 * Lets the user edit an account description as rich text and save it. Descriptions collected from
 * the view model are loaded into the editor, which then takes focus and raises the keyboard.
 * Saving turns the editor content into HTML and uploads it through the view model's repository,
 * with loading state around the call.
 */
package app.account.description

import android.os.Bundle
import android.view.View
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.configureToolbar
import app.core.parse.hideKeyboard
import app.core.parse.showKeyboard
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAccountDescriptionBinding
import org.wordpress.aztec.source.Format
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class AccountDescriptionFragment : BaseViewModelFragment(R.layout.fragment_account_description) {

    override val viewModel: AccountDescriptionViewModel by viewModel()
    
    private val binding: FragmentAccountDescriptionBinding by ViewBindingDelegate(
        FragmentAccountDescriptionBinding::class.java, this
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(ToolbarBackListener(this@AccountDescriptionFragment))
            // Type 0 makes this listener only hide this fragment's keyboard.
            toolbar.setNavigationOnClickListener(ToolbarClickListener(0, this@AccountDescriptionFragment))
            visual.apply {
                configureToolbar(this, aztecToolbar)
                isInCalypsoMode = false
            }
            saveButton.setOnSafeClick {
                with(visual) {
                    // The HTML goes through removeSourceEditorFormatting once, or twice with the
                    // inner pass given true when Calypso mode is on.
                    val text = toHtml(text!!, false).run {
                        Format.removeSourceEditorFormatting(
                            if (isInCalypsoMode) Format.removeSourceEditorFormatting(this, true) else this,
                            isInCalypsoMode
                        )
                    }
                    // The upload runs in the view model's scope, so the keyboard is hidden below
                    // before the upload finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.startLoading()
                        runCatching {
                            viewModel.repository.uploadIcon(
                                mapOf("description" to text), null
                            )
                        }.onFailure {
                            // An exception without a message is posted as an empty string.
                            viewModel.postError(it.message ?: "")
                        }.onSuccess {
                            Analytics.track(AnalyticsEvent.ABOUT_ADDED, emptyMap())
                            viewModel.clearData()
                        }
                        // Loading stops after either outcome, because runCatching turns a thrown
                        // upload error into onFailure instead of skipping this line.
                        viewModel.stopLoading()
                    }
                    this.hideKeyboard()
                }
            }
            m0_2.b(this@AccountDescriptionFragment).c {
                // collectLatest cancels the block still running for an older value, so the newest
                // description is the one left in the editor.
                viewModel.descriptionStates.collectLatest {
                    val visual = binding.visual
                    visual.fromHtml(it, true)
                    visual.setShowSoftInputOnFocus(true)
                    visual.requestFocus()
                    visual.showKeyboard()
                }
            }
        }
    }
}
