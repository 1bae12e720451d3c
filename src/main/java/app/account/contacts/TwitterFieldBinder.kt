package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds Twitter string to Twitter field.
 */
class TwitterFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the Twitter field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.twitter, p1)
    }
}
