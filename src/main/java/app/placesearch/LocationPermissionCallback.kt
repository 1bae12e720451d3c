/*
 * Handles the answer to a location permission request and logs the choice to analytics with a
 * status value. If it is granted, the fragment's map moves to its argument location. If it is
 * denied, a dialog offers Cancel or Settings, and Settings is handled by OpenSettingsListener.
 */
package app.placesearch

import android.app.AlertDialog
import androidx.activity.result.ActivityResultCallback
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.R

class LocationPermissionCallback(val fragment: PickupAddressMapFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A true result is the granted branch and is logged as "allow while using app"; false is
        // logged as "don't allow".
        if (result) {
            Analytics.logEvent(
                AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_ALLOW_LOCATION,
                mapOf("status" to "allow while using app")
            )
            fragment.moveToArgumentLocation()
        } else {
            Analytics.logEvent(
                AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_ALLOW_LOCATION,
                mapOf("status" to "don't allow")
            )
            // requireContext throws if the fragment is no longer attached when the result arrives.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delivery_location_permission_not_granted_title)
                .setMessage(R.string.delivery_location_permission_not_granted_msg)
                .setNegativeButton(R.string.cancel, CancelClickListener())
                .setPositiveButton(R.string.settings, OpenSettingsListener(fragment))
                .show()
        }
    }
}
