/*
 * Clears the dialog's busy state when the flag is true; false changes nothing.
 */
package app.order

class BooleanFlagObserver(private val fragment: QuickOrderDialogFragment) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            fragment.setBusy(false, false)
        }
    }
}
