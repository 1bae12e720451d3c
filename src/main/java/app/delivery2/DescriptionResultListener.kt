/*
 * Fills the fragment's description input from a fragment result; a result without a "description"
 * string leaves the field untouched.
 */
package app.delivery2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.ViewUtils

class DescriptionResultListener(private val fragment: DeliveryFormFragment): FragmentResultListener {

    override fun onFragmentResult(
            requestKey: String,
            result: Bundle) {
        result.getString("description")?.let {
            ViewUtils.setInputText(fragment.binding.description, it)
        }
    }

}
