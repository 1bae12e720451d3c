package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds TikTok string to TikTok field.
 */
class TiktokFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the TikTok field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.tiktok, p1)
    }
}
