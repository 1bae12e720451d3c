package dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.setFragmentResult

class CountryClickListener(private val dialog: CountriesDialog, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val country = dialog.countries[holder.bindingAdapterPosition]
        val result = bundleOf("country" to country)
        setFragmentResult(result, dialog, "countries_dialog")
        dialog.dismiss()
    }
}
