/*
 * Writes each linkedin LiveData value, null included, into the linkedin input through
 * ViewUtils.setInputText.
 */
package app.account.contacts

import app.base.ViewUtils

class LinkedinTextSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val linkedin = fragment.binding.linkedin
        ViewUtils.setInputText(linkedin, value)
    }
}
