/*
 * Navigation factory that returns a new payment KYC details screen after casting its argument to
 * b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import businessdetails.PaymentKycDetailsFragment
import navigation.Factory

class PaymentKycDetailsScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PaymentKycDetailsFragment()
    }
}
