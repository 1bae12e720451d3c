/*
 * Builds the verification screen and passes the phone string given at construction under the
 * "phone" key. A new fragment is made on each call.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.auth.verification.VerificationFragment
import bundles.BundleFactory
import navigation.Factory

internal class PhoneFragmentFactory2(private val phone: String) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return VerificationFragment().apply { arguments = BundleFactory.of("phone" to phone) }
    }
}
