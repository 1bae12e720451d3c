/*
 * Stores the new edit flag on the fragment, then redraws every adapter row.
 */
package app.tableorder

class RefreshAdapterLambda(private val receiver: TableOrderingFragment) : Function1<Boolean, Unit> {
  override fun invoke(canEdit: Boolean) {
    receiver.canEdit = canEdit
    receiver.tableAdapter.value.notifyDataSetChanged()
  }
}
