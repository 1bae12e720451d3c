/*
 * Puts each fieldStatus6 value, written by the facebook watcher, as the facebook field's error.
 */
package app.account.contacts

class CityErrorSetter(
    val fragment: ContactsFragment
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.binding.facebook.setError(value)
    }
}
