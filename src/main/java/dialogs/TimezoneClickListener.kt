package dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import app.core.parse.BindingListAdapter
import app.core.parse.setFragmentResult
import bundles.BundleFactory

class TimezoneClickListener(val owner: TimezoneDialog, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads the row's item from the list as shown; timezones already holds a new search's list
        // before the list shows it. The result key is "timezones_result".
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        (holder.bindingAdapter as BindingListAdapter<*, *>).getItem(position).let {
            setFragmentResult(BundleFactory.bundleOf(Pair("timezone", it)), owner, "timezones_result")
            owner.dismiss()
        }
    }
}
