/*
 * Puts each fieldStatus4 value, written by the instagram watcher, as the instagram field's error.
 */
package app.account.contacts

class EmailErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.instagram.setError(value)
    }
}
