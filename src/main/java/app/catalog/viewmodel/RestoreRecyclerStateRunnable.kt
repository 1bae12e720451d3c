/*
 * Reapplies the layout manager state stored under recyclerview; throws if savedListState is null,
 * and does nothing if no layout manager is attached.
 */
package app.catalog.viewmodel

import android.os.Parcelable

internal class RestoreRecyclerStateRunnable(
    private val owner: ProductListFragment
) : Runnable {
    override fun run() {
        val parcelable = owner.savedListState!!.getParcelable<Parcelable>("recyclerview")
        owner.binding.recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
    }
}
