package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds Facebook string to Facebook field.
 */
class FacebookFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the Facebook field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.facebook, p1)
    }
}
