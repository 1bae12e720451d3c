/*
 * Puts each fieldStatus1 value, written by the email watcher, as the email field's error.
 */
package app.account.contacts

class NameErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.email.setError(value)
    }
}
