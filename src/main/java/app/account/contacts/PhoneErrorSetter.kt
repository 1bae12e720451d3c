/*
 * Puts each fieldStatus3 value, written by the whatsapp watcher, as the whatsapp field's error.
 */
package app.account.contacts

class PhoneErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.whatsapp.setError(value)
    }
}
