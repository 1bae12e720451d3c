/*
 * Navigation factory that returns a new KYC completed screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.kyc.KycCompletedFragment
import navigation.Factory

class KycCompletedScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return KycCompletedFragment()
    }

}
