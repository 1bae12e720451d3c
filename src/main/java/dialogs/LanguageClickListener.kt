/*
 * Click handler for a language row. It finds the tapped Language in the dialog's argument list by
 * adapter position, publishes it as a fragment result under "languages_dialog", and then closes
 * the dialog.
 */
package dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.data.model.Language

class LanguageClickListener(
    val dialog: LanguagesDialog,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // NO_POSITION appears while a row is being removed or rebound, and indexing with it would
        // fail.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val languages =
            dialog.requireArguments().getParcelableArrayList<Language>(
                "arg_languages"
            ).orEmpty()
        // Relies on the argument list having the same order as the adapter's list, which
        // LanguagesDialog submits from the same argument.
        val language = languages[holder.bindingAdapterPosition]
        setFragmentResult(
            bundleOf(
                Pair("language", language)
            ), dialog, "languages_dialog")

        dialog.dismiss()
    }
}
