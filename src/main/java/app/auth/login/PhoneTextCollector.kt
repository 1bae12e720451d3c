/*
 * Writes each phone value into the phone field, then puts the cursor after the last character.
 */
package app.auth.login

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow

class PhoneTextCollector(
    private val flow: Flow<String?>,
    private val fragment: AuthLoginFragment
) {
    suspend fun collect() = flow.collect { phone ->
        ViewUtils.setInputText(fragment.binding.tilPhoneNumber, phone)
        fragment.binding.tilPhoneNumber.editText?.apply {
            setSelection(length())
        }
    }
}
