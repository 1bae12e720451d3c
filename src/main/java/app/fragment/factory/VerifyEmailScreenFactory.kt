/*
 * Navigation factory that returns a new verify-email bottom sheet after casting its argument to
 * b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.verifyemail.VerifyEmailBottomSheet
import navigation.Factory

class VerifyEmailScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return VerifyEmailBottomSheet()
    }
}
