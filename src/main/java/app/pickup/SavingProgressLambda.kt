package app.pickup

import androidx.core.os.bundleOf
import app.di4.Event
import app.qrcode.EnableDralarixPayDialog

/**
 * The view model posts true when an active pickup is switched off or deleted while Dralarix Pay is
 * on: this shows the Dralarix Pay sheet (its "EnableDralarixPay" result opens the Dralarix Pay
 * screen). Each event is shown once; false shows nothing.
 */
class SavingProgressLambda(private val fragment: PickupFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        if (event.getContentIfNotHandled() == true) {
            EnableDralarixPayDialog().apply {
                arguments = bundleOf("from" to "pickup")
            }.show(fragment.childFragmentManager, "enable_dralarix_pay")
        }
    }
}
