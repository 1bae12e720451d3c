package dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import app.core.parse.setFragmentResult
import bundles.BundleFactory

class TimezoneClickListener(val owner: TimezoneDialog, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes the filtered list, so the position matches the row on screen; the result key is
        // "timezones_result".
        owner.timezones[holder.bindingAdapterPosition].let {
            setFragmentResult(BundleFactory.bundleOf(Pair("timezone", it)), owner, "timezones_result")
            owner.dismiss()
        }
    }
}
