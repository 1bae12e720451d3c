/*
 * Stores an Industry picked in a child fragment as the selected category and nulls toastEvents,
 * resetting the industry error value; a missing or non-Industry "industry" entry changes nothing.
 */
package app.business

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Industry

class IndustryResultListener constructor(
    private val fragment: BusinessFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val result = when (val value = bundle.get("industry")) {
            is Industry -> {
                value
            }
            else -> {
                value as? Industry
            }
        }
        result?.let {
            fragment.viewModel.selectedCategory.value = result
            fragment.viewModel.toastEvents.value = null
        }
    }
}
