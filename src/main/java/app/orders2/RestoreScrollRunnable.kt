/*
 * Restores the recycler view's saved scroll position from the fragment's savedRecyclerState, read
 * under the "recyclerview" key.
 */
package app.orders2

import android.os.Parcelable

class RestoreScrollRunnable(private val fragment: OrderListFragment) : Runnable {
    override fun run() {
        fragment.run {
            // Throws if savedRecyclerState is null.
            val listState = savedRecyclerState!!.getParcelable<Parcelable>("recyclerview")
            binding.recyclerView.layoutManager?.onRestoreInstanceState(listState)
        }
    }
}
