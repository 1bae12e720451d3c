/*
 * Dialog confirm action that asks the fragment's view model to refresh.
 */
package app.modifier.edit

internal class RefreshAction(private val fragment: ModifierGroupFragment) : () -> Unit {
    override fun invoke() {
        fragment.vm.refresh()
    }

}
