package app.account.contacts

/**
 * Lambda class that sets error message on Viber phone field.
 */
class ViberErrorSetter(private val owner: ContactsFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Shows p1 as the Viber field's error; null clears it.
        owner.binding.viber.error = p1
    }
}
