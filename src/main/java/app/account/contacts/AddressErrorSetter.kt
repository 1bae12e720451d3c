package app.account.contacts

/**
 * Shows fieldStatus5 on the tiktok field; a null value clears it.
 */
class AddressErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.tiktok.setError(value)
    }
}
