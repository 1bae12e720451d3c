/*
 * Copies a Country from a fragment result's "country" entry into the fragment's selectedCountry; a
 * missing or non-Country value is ignored.
 */
package app.account2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garmevia.dralarix.data.model.Country

class CountryResultListener(private val fragment: AccountInfoFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (result.get("country") as? Country)?.let { setCountry ->
            fragment.viewModel.selectedCountry.value = setCountry
        }
    }
}
