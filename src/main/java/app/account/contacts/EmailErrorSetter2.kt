package app.account.contacts

/**
 * Lambda class that sets error message on the LinkedIn field.
 */
class EmailErrorSetter2(private val owner: ContactsFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Shows p1 as the error on the LinkedIn field binding; null clears it.
        owner.binding.linkedin.error = p1
    }
}
