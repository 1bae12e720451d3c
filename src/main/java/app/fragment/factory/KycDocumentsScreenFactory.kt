/*
 * Navigation factory that returns a new KYC documents screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.detail.KycDocumentsFragment
import navigation.Factory

class KycDocumentsScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return KycDocumentsFragment()
    }
}
