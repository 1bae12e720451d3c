/*
 * Launches EnableAutoArchiveAction in the order list view model's scope when a fragment result
 * arrives with click_enable set.
 */
package app.orders2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BundleClickListener(private val owner: OrderListFragment): FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A Bundle without this key reads as false, so such results do nothing.
        if (result.getBoolean("click_enable")) {
            with(owner.viewModel) {
                viewModelScope.launch(block = EnableAutoArchiveAction(this@with))
            }
        }
    }
}
