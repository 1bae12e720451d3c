package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds Instagram string to Instagram field.
 */
class InstagramFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the Instagram field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.instagram, p1)
    }
}
