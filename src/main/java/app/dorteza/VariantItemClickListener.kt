package app.dorteza

import android.view.View
import android.widget.AdapterView

/** Forwards the position of a clicked item to [action]. */
internal class VariantItemClickListener(private val action: (Int) -> Unit) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        p0: AdapterView<*>?,
        p1: View?,
        p2: Int,
        p3: Long,
    ) {
        // Only the position is forwarded; the parent, view and row id are ignored.
        action(p2)
    }
}
