package app.alerts

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Language
import kotlinx.coroutines.launch

// Starts a language change when a language comes back as a fragment result.
class LanguageResultListener(private val fragment: SettingsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing "language" entry or a value of another type is ignored.
        val language = result.get("language") as? Language
        if (language != null) {
            val viewModel = fragment.viewModel
            // The change runs in viewModelScope, so it is tied to the view model's lifetime, not
            // the fragment's.
            viewModel.viewModelScope.launch { LanguageSelector(viewModel, language).select() }
        }
    }
}
