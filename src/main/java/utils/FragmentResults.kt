package utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hears the results that this fragment's child fragments (its dialogs) post under [key], for as
 * long as this fragment lives.
 */
fun Fragment.onFragmentResult(key: String, action: (Bundle) -> Unit) {
    childFragmentManager.setFragmentResultListener(key, this) { _, bundle -> action(bundle) }
}
