/*
 * Puts each fieldStatus7 value, written by the twitter watcher, as the twitter field's error.
 */
package app.account.contacts

class ZipErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.twitter.setError(value)
    }
}
