/*
 * Sets the time zone chosen in a child fragment when the "timezone" Parcelable is a TimeZone2,
 * then empties searchText, which the fragment's collector never writes into the field; otherwise
 * nothing changes.
 */
package app.business

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import com.garmevia.dralarix.data.model.TimeZone2

class TimezoneResultListener constructor(
    private val fragment: BusinessFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val result = bundle.getParcelable<Parcelable?>("timezone") as? TimeZone2
        result?.let {
            fragment.viewModel.selectedTimeZone.value = result
            fragment.viewModel.searchText.value = ""
        }
    }
}
