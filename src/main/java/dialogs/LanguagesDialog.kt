/*
 * Bottom sheet that lists the languages passed in its arguments and marks the selected one.
 * newInstance stores the list and the selected id. onViewCreated submits the list to an adapter
 * built by the adapter helper. Its row setup attaches a LanguageClickListener, and its bind step
 * fills in the name, the upper-cased id and the check icon. The click listener reads the same
 * argument list, so row positions line up with list indices.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.databinding.DialogLanguagesBinding
import com.garmevia.dralarix.databinding.ItemLanguageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import java.util.ArrayList

class LanguagesDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogLanguagesBinding::class.java, this)

    companion object {
        fun newInstance(selected: String?, languages: List<Language>): LanguagesDialog {
            return LanguagesDialog().apply {
                arguments = bundleOf(
                    Pair("arg_languages", ArrayList(languages)),
                    Pair("arg_selected", selected)
                )
            }
        }
    }

    private val languagesAdapter by adapter(
            ItemLanguageBinding::inflate,
            null, { holder: RecyclerView.ViewHolder ->
                root.setOnClickListener(LanguageClickListener(this@LanguagesDialog, holder))
            }, null, { item: Language ->
                languageTitle.text = item.name
                languageCode.text = item.id.uppercase()
                val selected = requireArguments().getString("arg_selected").orEmpty()
                // Exact, case-sensitive match against each row's id.
                if (selected == item.id) {
                    checkIcon.setImageResource(R.drawable.ic_circle_radio)
                } else {
                    checkIcon.setImageResource(R.drawable.ic_circle_blank)
                }
            })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_languages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = languagesAdapter

        val languages =
            requireArguments().getParcelableArrayList<Language>("arg_languages").orEmpty()

        // A missing argument list gives an empty adapter instead of a crash.
        languagesAdapter.submitList(languages)
    }
}
