/*
 * Switch listener tied to one table ordering: each check change launches a coroutine in the view
 * model's scope that asks for that ordering's tables to be loaded with the new checked state.
 */
package app.delivery3

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.TableOrdering
import kotlinx.coroutines.launch

class OrderingToggleListener(
    private val fragment: DeliveryListFragment,
    private val tableOrdering: TableOrdering,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

        val viewModel = fragment.viewModel

        viewModel.viewModelScope.launch { viewModel.loadTablesIfNeeded(tableOrdering, isChecked) }
    }
}
