/*
 * Shows a chatbot page in the shared web view fragment. newInstance stores a suffix in the
 * arguments, Koin builds the config view model from that suffix, and the page URL is the config's
 * base URL followed by its path.
 */
package app.chatbot

import androidx.core.os.bundleOf
import app.base.AppViewModel
import app.base.WebViewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChatbotFragment : WebViewFragment() {
    private val config: ChatbotConfig by viewModel { parametersOf(requireArguments().getString("suffix")) }

    override val viewModel: AppViewModel
        get() = config

    override fun getUrl(): String = config.baseUrl + config.path

    /**
     * The container is hidden only for this exact path; every other path uses the base class's
     * value.
     */
    override val isContainerVisible: Boolean
        get() = if (config.path == "blank?path=m-chatbot") false else super.isContainerVisible

    companion object {
        fun newInstance(suffix: String): ChatbotFragment =
            ChatbotFragment().apply { arguments = bundleOf("suffix" to suffix) }
    }
}
