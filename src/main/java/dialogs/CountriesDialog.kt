package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.databinding.DialogLoginCountriesBinding
import com.garmevia.dralarix.databinding.ItemCountryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import java.util.ArrayList

class CountriesDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogLoginCountriesBinding::class.java, this)
    var countries: List<Country> = emptyList()
    private val adapter = app.core.parse.adapter(
        ItemCountryBinding::inflate,
        null,
        { holder: RecyclerView.ViewHolder -> root.setOnClickListener(CountryClickListener(this@CountriesDialog, holder)) },
        null,
        { country: Country -> titleView.text = country.name; codeView.text = "${country.callingCode}" }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_login_countries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countries = requireArguments().getParcelableArrayList("arg_countries") ?: emptyList()
        binding.recyclerView.adapter = adapter.value
        binding.search.setOnTextChange { filter ->
            countries = requireArguments().getParcelableArrayList<Country>("arg_countries")?.filter { country -> country.name.lowercase().contains(filter.lowercase()) } ?: emptyList()
            adapter.value.submitList(countries)
        }
        adapter.value.submitList(requireArguments().getParcelableArrayList<Country>("arg_countries") ?: emptyList())
        binding.search.requestFocus()
        setupBottomSheet(this)
    }

    companion object {
        fun newInstance(countries: List<Country>) = CountriesDialog().apply {
            arguments = bundleOf("arg_countries" to ArrayList(countries))
        }
    }
}
