/*
 * Bottom sheet that edits review filters held in the view model: statuses and ratings as chip
 * lists, period as a radio list. Each tap writes a new copy of filterState; Reset clears it, and
 * Done calls applyFilter and closes. Option lists flow in from the view model and are pushed into
 * three lazily built adapters while the sheet is started.
 */
package app.reviewfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.base.diffCallback
import extensions.setOnClick
import base.toggle
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogReviewFilterBinding
import com.garmevia.dralarix.databinding.ItemChipBinding
import com.garmevia.dralarix.databinding.ItemRadioBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.LazyValue
import app.core.parse.adapter
import core.setTransparentWindowBackground
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewFilterDialog : BottomSheetDialogFragment() {
    private val viewModel: ReviewFilterViewModel by viewModel()

    private val binding: DialogReviewFilterBinding by ViewBindingDelegate(DialogReviewFilterBinding::class.java, this)

    private val statusAdapter = createAdapter<String>(
        onSelect = { status ->
            viewModel.filterState.value = viewModel.filterState.value.copy(
                statuses = viewModel.filterState.value.statuses.toggle(status)
            )
        },
        inflater = ItemChipBinding::inflate
    )

    private val ratingAdapter = createAdapter<Int>(
        onSelect = { rating ->
            viewModel.filterState.value = viewModel.filterState.value.copy(
                ratings = viewModel.filterState.value.ratings.toggle(rating)
            )
        },
        inflater = ItemChipBinding::inflate
    )

    /**
     * The type is String?, so a null keyword can be chosen and stored as the period.
     */
    private val keywordAdapter = createAdapter<String?>(
        onSelect = { keyword ->
            viewModel.filterState.value = viewModel.filterState.value.copy(
                period = keyword
            )
        },
        inflater = { inflater, parent, attachToParent ->
            val root = inflater.inflate(R.layout.item_radio, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            ItemRadioBinding.bind(root)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_review_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading value on each LazyValue produces the adapter, which the collectors below also
        // use.
        binding.statutesList.adapter = statusAdapter.value
        binding.ratingsList.adapter = ratingAdapter.value
        binding.periodsList.adapter = keywordAdapter.value

        // Clears only filterState; nothing is applied until Done calls applyFilter.
        binding.resetButton.setOnClick {
            viewModel.filterState.value = viewModel.filterState.value.copy(
                statuses = listOf(),
                ratings = listOf(),
                period = null
            )
        }

        binding.doneButton.setOnClick {
            viewModel.applyFilter()
            dismiss()
        }

        val statusOptions = viewModel.statusOptions
        val statusAdapter = statusAdapter.value
        // The block runs only while the lifecycle is at least STARTED, and collectLatest drops a
        // submission still in progress when a newer list arrives.
        lifecycleScope.launchWhenStarted {
            statusOptions.collectLatest { statusAdapter.submitList(it) }
        }

        val ratingOptions = viewModel.ratingOptions
        val ratingAdapter = ratingAdapter.value
        lifecycleScope.launchWhenStarted {
            ratingOptions.collectLatest { ratingAdapter.submitList(it) }
        }

        val dateOptions = viewModel.dateOptions
        val dateAdapter = keywordAdapter.value
        lifecycleScope.launchWhenStarted {
            dateOptions.collectLatest { dateAdapter.submitList(it) }
        }

        setTransparentWindowBackground()
    }

    /**
     * Adapters from this helper share LabelComparator for diffing, so two items with equal labels
     * count as the same entry.
     */
    private fun <T> createAdapter(
        onSelect: (T) -> Unit,
        inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
    ): LazyValue<ListAdapter<FilterItem<T>, *>> {
        return adapter(
            inflate = inflater,
            diffCallback = diffCallback(LabelComparator),
            bind = { item: FilterItem<T> ->
                (root as? CompoundButton)?.run {
                    text = item.label
                    isChecked = item.isSelected
                    // The click passes only the item's value; the checked state shown is reset
                    // from isSelected on every bind.
                    setOnClick { onSelect(item.value) }
                }
            }
        )
    }
}
