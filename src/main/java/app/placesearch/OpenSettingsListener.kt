/*
 * Handles the Settings button of the permission-denied dialog. It logs the tap, opens the system
 * details screen for this app, and then dismisses the dialog.
 */
package app.placesearch

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class OpenSettingsListener(val fragment: PickupAddressMapFragment) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        Analytics.logEvent(AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_LOCATION_OPEN_SETTINGS, emptyMap())
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // This builds a URI of the form package:<packageName>, which tells the details-settings
        // intent which app to show.
        val uri: Uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
