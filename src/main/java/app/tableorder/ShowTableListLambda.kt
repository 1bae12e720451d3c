/*
 * Switches the table screen between three states from a pair of the filtered table list and the
 * current filter text.
 */
package app.tableorder

import android.view.View
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.TableOrdering

class ShowTableListLambda(val fragment: TableOrderingFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val pair = it as Pair<List<TableOrdering.Table>, String>
        val tableList = pair.first
        val filter = pair.second
        if (tableList.isEmpty()) {
            // With no tables and no filter, the empty-content placeholder replaces the list and
            // the advanced settings card.
            if (filter.isEmpty()) {
                val binding = fragment.binding
                binding.emptySearchResult.visibility = View.GONE
                binding.emptyContent.root.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
                binding.cardAdvancedSettings.visibility = View.GONE
            } else {
                val binding = fragment.binding
                // With a filter, only the scroll view is hidden and a no-results message naming
                // the filter is shown; other views keep their state.
                binding.scrollView.visibility = View.GONE
                binding.emptySearchResult.visibility = View.VISIBLE
                binding.emptySearchResult.text = fragment.getString(R.string.no_results_found_for_text, filter)
            }
        } else {
            val binding = fragment.binding
            binding.emptyContent.root.visibility = View.GONE
            binding.emptySearchResult.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.cardAdvancedSettings.visibility = View.VISIBLE
            val listAdapter = fragment.tableAdapter.value
            listAdapter.submitList(tableList)
            // notifyDataSetChanged then rebinds every row after the submitted list.
            listAdapter.notifyDataSetChanged()
            binding.content.visibility = View.VISIBLE
        }
    }
}
