/*
 * After a one-second pause, checks the lowercased email and, if it is not valid, puts the
 * invalid-email text into the view model's nickname.
 */
package app.account2

import app.base.ViewUtils
import com.garmevia.dralarix.R
import java.util.Locale
import kotlinx.coroutines.delay

class EmailValidationAction(private val email: String,
        private val viewModel: AccountViewModel
) {
    suspend fun run() {
        delay(1000)
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        val value = email.lowercase(Locale.ROOT)
        if (!ViewUtils.isValidEmail(value)) {
            viewModel.nickname.value = viewModel.authRepository.getString(R.string.invalid_email)
        }
    }
}
