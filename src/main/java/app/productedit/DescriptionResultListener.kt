/*
 * Copies the description string from a fragment result bundle into the fragment view model's
 * description.
 */
package app.productedit

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.ViewUtils

class DescriptionResultListener(val fragment: ProductEditFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val owner = fragment
        val description = result.getString("description")
        // A missing or null description leaves the current value unchanged.
        if (description != null) {
            ViewUtils.asMutable(owner.viewModel.description).value = description
        }
    }
}
