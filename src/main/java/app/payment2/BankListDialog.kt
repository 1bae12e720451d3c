/*
 * Shows a searchable bottom sheet of the banks passed in its arguments under BUNDLE_BANKS, one row
 * per bank with its name and logo. A row tap goes to BankItemClickListener, which sends that Bank
 * back to the parent under REQUEST_KEY and dismisses the sheet. Search text narrows the list that
 * the adapter and filteredBanks hold.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.parse.FragmentUtils
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Bank
import com.garmevia.dralarix.databinding.DialogBanksBinding
import com.garmevia.dralarix.databinding.ItemBankBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import java.util.Locale

class BankListDialog : BottomSheetDialogFragment() {

  companion object {
    const val BUNDLE_BANKS = "banks"
    const val REQUEST_KEY = "BankList"
    const val EXTRA_SELECTED_BANK_INDEX = "selected"
  }

  private val binding by ViewBindingDelegate(DialogBanksBinding::class.java, this)

  /**
   * Read lazily from the arguments on first use. A missing key gives an empty list, while missing
   * arguments throw.
   */
  private val banks by lazy {
    requireArguments().getParcelableArrayList<Bank>(BUNDLE_BANKS) ?: emptyList()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_banks, container, false)
  }

  private val bankAdapter by adapter(
    ItemBankBinding::inflate,
    null,
    { holder: RecyclerView.ViewHolder ->
      root.setOnClickListener(BankItemClickListener(this@BankListDialog, holder))
    },
    null,
    { data: Bank ->
      titleText.text = data.bankName
      Glide.with(requireContext()).load(data.logo ?: "").into(iconImage)
    }
  )

  /**
   * Holds the list last submitted by a search and starts as all banks.
   */
  var filteredBanks: List<Bank> = emptyList()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    filteredBanks = banks
    binding.recyclerView.adapter = bankAdapter
    binding.search.setOnTextChange {
      // Case-insensitive substring match: the query "ALP" keeps "Alpha Bank", and an empty query
      // matches every name, which restores the full list.
      filteredBanks = banks.filter { bank ->
        bank.bankName.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))
      }
      bankAdapter.submitList(filteredBanks)
    }
    bankAdapter.submitList(banks)
    FragmentUtils.expandBottomSheet(this)
  }
}
