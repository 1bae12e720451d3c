/*
 * Adapts a Bundle-receiver lambda to FragmentResultListener. The request key is ignored and only
 * the bundle reaches the action.
 */
package app.core.parse

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FragmentResultAdapter(
    private val action: Bundle.() -> Unit
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        action(bundle)
    }
}
