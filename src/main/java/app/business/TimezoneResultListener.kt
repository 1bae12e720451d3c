package app.business

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.q0_2
import com.garmevia.dralarix.data.model.TimeZone2

class TimezoneResultListener constructor(
    private val fragment: BusinessFragment
) : q0_2 {
    override fun a(bundle: Bundle, requestKey: String) {
        // A missing "timezone" entry, or one of another type, is ignored.
        val result = bundle.getParcelable<Parcelable?>("timezone") as? TimeZone2
        result?.let {
            fragment.viewModel.selectedTimeZone.value = result
            // Clearing searchText also removes a required-field message that the save check may
            // have written into the timezone field.
            fragment.viewModel.searchText.value = ""
        }
    }
}
