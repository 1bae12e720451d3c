package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds email string to email field.
 */
class EmailFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the email field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.email, p1)
    }
}
