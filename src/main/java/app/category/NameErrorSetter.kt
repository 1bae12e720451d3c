/*
 * Sets or clears the name field's error when invoked with a message.
 */
package app.category

class NameErrorSetter(private val fragment: CategoryEditFragment) : (String?) -> Unit {
    override fun invoke(error: String?) {
        val binding = fragment.binding
        binding.nameLayout.setError(error)
    }
}
