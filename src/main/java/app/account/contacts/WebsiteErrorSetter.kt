/*
 * Puts each fieldStatus2 value, written by the phone watcher, as the phone field's error.
 */
package app.account.contacts

class WebsiteErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.phone.setError(value)
    }
}
