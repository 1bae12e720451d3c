package app.account.contacts

/**
 * Lambda class that sets error message on YouTube field.
 */
class YoutubeErrorSetter(private val owner: ContactsFragment) : Function1<String?, Unit> {
    /**
     * Shows p1 as the YouTube field's error; null clears it.
     */
    override fun invoke(p1: String?) {
        owner.binding.youtube.error = p1
    }
}
