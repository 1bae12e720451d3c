package app.delivery2

import android.os.Bundle
import androidx.fragment.app.q0_2
import app.base.ViewUtils

class DescriptionResultListener(private val fragment: DeliveryFormFragment): q0_2 {

    override fun a(
            result: Bundle,
            requestKey: String) {
        // A result without a "description" string leaves the current text unchanged.
        result.getString("description")?.let {
            ViewUtils.setInputText(fragment.binding.description, it)
        }
    }

}
