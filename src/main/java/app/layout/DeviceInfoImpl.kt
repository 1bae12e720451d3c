/*
 * Implements CountdownState from device settings: isFinished reports whether the system uses
 * 24-hour time, and isActive reports whether the active network has a cellular, Wi-Fi or Ethernet
 * transport.
 */
package app.layout

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.format.DateFormat

class DeviceInfoImpl(private val context: Context) : CountdownState {
    override fun isFinished(): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    override fun isActive(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, reads as inactive.
        val network = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return when {
            network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
