/*
 * Navigation factory that returns a new KYC type screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import navigation.Factory
import payment.kyc2.KycTypeFragment

internal class CodecScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return KycTypeFragment()
    }

}
