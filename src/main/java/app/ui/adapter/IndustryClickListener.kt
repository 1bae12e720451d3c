/*
 * Reports the industry at a fixed visible position through the adapter's onItemClick.
 */
package app.ui.adapter

import android.view.View

internal class IndustryClickListener(
    private val adapter: IndustryAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.onItemClick(adapter.visibleItems[position])
    }
}
