package dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.BindingListAdapter
import app.core.parse.setFragmentResult

class CountryClickListener(private val dialog: CountriesDialog, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // The country on the row as shown; countries already holds a new search's list before the list shows it.
        val country = (holder.bindingAdapter as BindingListAdapter<*, *>).getItem(position)
        val result = bundleOf("country" to country)
        setFragmentResult(result, dialog, "countries_dialog")
        dialog.dismiss()
    }
}
