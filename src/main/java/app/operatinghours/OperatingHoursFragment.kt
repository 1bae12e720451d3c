/*
 * Edits one set of operating hours through a title field, an active switch and a list of weekday
 * rows, where each row opens a dialog that writes the edited day back into the view model. Input
 * flows one way into viewModel.title, active and days. Coroutines tied to the view lifecycle
 * collect those same values back into the widgets, the list adapter and the save button. Saving
 * asks for confirmation only when existing hours differ from what was loaded.
 */
package app.operatinghours

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.base.setOnDebouncedClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.databinding.FragmentOperatingHoursBinding
import dialogs.BusinessHoursDialog
import app.fragment.factory.ContactMenuHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.parse.InputLayoutUtils
import app.core.parse.RecyclerViewDecorations.addDividers
import app.core.parse.adapter
import viewbinding.ViewBindingDelegate

class OperatingHoursFragment : BaseViewModelFragment(R.layout.fragment_operating_hours) {

    /**
     * With no arguments, arguments?.get passes null for the hours, and a missing is_new flag makes
     * getBoolean fall back to false.
     */
    override val viewModel: OperatingHoursViewModel by viewModel {
        parametersOf(arguments?.get("operating_hours"), arguments?.getBoolean("is_new"))
    }

    val binding by ViewBindingDelegate(FragmentOperatingHoursBinding::class.java, this)

    /**
     * The row lambda runs with the row binding as receiver, which is where dayText, hoursText and
     * root come from.
     */
    val hourAdapter by adapter(BindingInflater) { day: BusinessDay ->

        dayText.text = day.weekdayDisplay

        // Closed takes precedence over all-day, so a day flagged as both shows the closed text.
        hoursText.text = when {
            day.isClosed -> getString(R.string.closed)
            day.isAllDay -> getString(R.string.all_day)
            else -> day.hoursFormatted
        }

        root.setOnDebouncedClickListener {
            val dialog = BusinessHoursDialog.newInstance(day)
            // Assigns a new list copy with the same-weekday entry replaced, so days gets a new
            // value and its collector resubmits the rows; a weekday not in the list leaves the
            // copy unchanged.
            dialog.onDayChanged = { updatedDay ->
                viewModel.days.value = viewModel.days.value.toMutableList().apply {
                    val index = indexOfFirst { it.weekday == updatedDay.weekday }
                    if (index >= 0) set(index, updatedDay)
                }
            }
            dialog.show(childFragmentManager, "edit_hours")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setNavigationOnClickListener { hideKeyboard() }
            // Menu item clicks go to ContactMenuHandler with this fragment.
            setOnMenuItemClickListener(ContactMenuHandler(this@OperatingHoursFragment))
        }
        // Days are compared by their joined string forms, so the lists count as different when any
        // element's toString or the order differs.
        binding.save.setOnDebouncedClickListener {
            // Existing hours that were edited need a confirmation before saving
            if (!viewModel.isNew && (viewModel.operatingHours.isActive != viewModel.active.value || viewModel.operatingHours.title != viewModel.title.value || viewModel.operatingHours.days.joinToString() != viewModel.days.value.joinToString())) {
                ViewUtils.showConfirmDialog(requireContext(), getString(R.string.dialog_update_operating_hours_message), getString(R.string.dialog_update_modifier_group_title),
                    getString(R.string.dialog_update_modifier_group_btn), R.color.colorPrimary) {
                    viewModel.save()
                }
            } else {
                viewModel.save()
            }
        }
        // Writes the switch state into active; StatusCollector below sets the switch back from
        // that same value.
        binding.switchStatus.setOnCheckedChangeListener { _, isChecked ->
            viewModel.active.value = isChecked
        }
        binding.rvHours.adapter = hourAdapter
        binding.rvHours.addDividers(R.drawable.divider_margin)
        binding.tilTitle.editText?.doAfterTextChanged { content -> viewModel.title.value = content.toString() }
        InputLayoutUtils.markRequiredHint(binding.tilTitle)
        // launchWhenStarted suspends each block while the view is below STARTED and cancels it
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The help item is hidden while readOnly is true.
            viewModel.readOnly.collect { binding.toolbar.menu.findItem(R.id.action_help).isVisible = !it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // setText is only called when the text differs; otherwise each emission from typing
            // would reset the field and fire doAfterTextChanged again, writing title back in a
            // loop.
            viewModel.title.collect { if (binding.tilTitle.editText?.text.toString() != it) binding.tilTitle.editText?.setText(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Sets the switch and the status line under it from the same value; setting the
            // switch to the value it holds already doesn't fire its change listener again.
            StatusCollector(viewModel.active, this@OperatingHoursFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each new days list replaces the rows the adapter shows.
            viewModel.days.collect { hourAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Save stays disabled while titleValid is false.
            viewModel.titleValid.collect { binding.save.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // alreadyExistsDialog is handed to DialogCollector with this fragment as host.
            DialogCollector(viewModel.alreadyExistsDialog, this@OperatingHoursFragment).collect()
        }
    }

    companion object
}
