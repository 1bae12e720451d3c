/*
 * For each Boolean, shows the phone field or removes it with GONE, moves the motion layout to the
 * matching start state, and allows motion layout interaction only while the field is shown.
 */
package app.auth.login

import android.view.View
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow

class PhoneVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: AuthLoginFragment
) {
    suspend fun collect() = flow.collect { isVisible ->
        fragment.binding.tilPhoneNumber.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        fragment.binding.motionLayout.transitionToState(
            if (isVisible) R.id.start_with_phone else R.id.start_only_socials
        )
        fragment.binding.motionLayout.setInteractionEnabled(isVisible)
    }
}
