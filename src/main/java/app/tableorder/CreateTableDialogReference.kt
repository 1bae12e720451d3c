/*
 * Opens the table edit dialog with no table, passing the fragment's canEdit flag along.
 */
package app.tableorder

class CreateTableDialogReference(private val receiver: TableOrderingFragment) : Function0<Unit> {
  override fun invoke() {
    var checkedItem = receiver.canEdit
    TableEditFragment.newInstance(null, false, checkedItem).show(receiver.childFragmentManager, "add_new_table_dialog")
  }
}
