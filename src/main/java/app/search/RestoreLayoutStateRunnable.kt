/*
 * Restores the layout manager's scroll state from the Parcelable saved under the "recyclerview"
 * key. savedState must be non-null when this runs.
 */
package app.search

import android.os.Parcelable

class RestoreLayoutStateRunnable(val fragment: CategoryListFragment) : Runnable {
    override fun run() {
        val state = fragment.savedState!!.getParcelable<Parcelable>("recyclerview")
        fragment.binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
    }
}
