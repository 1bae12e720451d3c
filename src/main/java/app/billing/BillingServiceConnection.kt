/*
 * Receives the binder when the billing service binds, turns it into the service interface by
 * calling the stub's static asInterface through reflection, and stores the result in
 * BillingState.connectedService for other code to use.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import platform.AppContextProvider
import safety.ReflectionGuard

/**
 * Stores the billing service interface, obtained by reflection, once the service is bound.
 */
class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        var billingState1 = BillingState
        var context = AppContextProvider.context
        var value2: Any? = null
        // When the guard reports the reflector disabled, or the reflective call throws, value2
        // stays null, so connectedService is overwritten with null.
        if (!ReflectionGuard.isDisabled(BillingReflector::class.java)) {
            try {
                value2 = BillingReflector.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any?>(service)
                )
            } catch (e: Throwable) {
                ReflectionGuard.handleThrowable(BillingReflector::class.java, e)
            }
        }
        billingState1.connectedService = value2
    }
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
