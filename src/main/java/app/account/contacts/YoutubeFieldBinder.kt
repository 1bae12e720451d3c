package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds YouTube string to YouTube field.
 */
class YoutubeFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Writes p1 into the YouTube field; the caret is not moved.
        ViewUtils.setInputText(owner.binding.youtube, p1)
    }
}
