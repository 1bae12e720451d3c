/*
 * Shows the industries passed in as arguments as a searchable bottom-sheet list and returns the
 * one the user taps. newInstance stores the list under "categories", and onViewCreated reads it
 * back into the adapter. The search field drives the adapter's filter, and a tap posts the
 * industry under the "industries_result" request key and closes the sheet.
 */
package dialogs

import app.ui.adapter.IndustryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Industry
import com.garmevia.dralarix.databinding.DialogShopIndustriesBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.parse.setFragmentResult
import viewbinding.ViewBindingDelegate

/**
 * Dialog with the list of industries
 */
class IndustriesDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The list is copied into a new ArrayList before it goes into the arguments bundle.
         */
        fun newInstance(industries: ArrayList<Industry>) = IndustriesDialog().apply {
            arguments = bundleOf("categories" to ArrayList(industries))
        }
    }

    private val binding by ViewBindingDelegate(DialogShopIndustriesBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_shop_industries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = IndustryAdapter()
        adapter.allItems = (requireArguments().getParcelableArrayList<Industry>("categories")
            ?: emptyList<Industry>()) as ArrayList<Industry>
        // visibleItems starts as the full list, so every industry shows before any search text is
        // typed.
        adapter.visibleItems.addAll(adapter.allItems)
        adapter.notifyDataSetChanged()
        binding.industriesList.adapter = adapter

        binding.searchView.setOnTextChange { adapter.filter.filter(it) }
        // The caller has to listen on "industries_result" and read the "industry" key.
        adapter.onItemClick = {
            setFragmentResult(bundleOf("industry" to it), this, "industries_result")
            dismiss()
        }
    }
}
