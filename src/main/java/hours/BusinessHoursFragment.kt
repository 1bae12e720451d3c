/*
 * The fragment shows the view model's hours and sends its edits back through it. Edits reach the
 * view model through updateDay, and the footer toggle sets isFollowing. The adapter is redrawn
 * only from businessHoursLiveData.
 */
package hours

import android.os.Bundle
import android.view.View
import app.base.BaseViewModelFragment
import app.businesshours.BusinessHoursViewModel
import app.businesshours.model.toBusinessHour
import app.businesshours.model.toUiItem
import app.ui.adapter.BusinessHourAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentBusinessHoursBinding
import dialogs.BusinessHoursDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The store's business hours: [BusinessHoursViewModel]'s list shown through [BusinessHourAdapter];
 * a day opens [BusinessHoursDialog]; save sends the hours ([BusinessHoursViewModel.initBusinessHours]).
 */
class BusinessHoursFragment : BaseViewModelFragment(R.layout.fragment_business_hours) {
    override val viewModel: BusinessHoursViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentBusinessHoursBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back only hides the keyboard here.
        binding.toolbar.setNavigationOnClickListener { hideKeyboard() }
        val adapter = BusinessHourAdapter()
        // A tapped day opens the hours dialog; the day it hands back on closing replaces it.
        adapter.onHourClick = { hour ->
            BusinessHoursDialog.newInstance(hour.toBusinessHour())
                .apply { onDayChanged = { day -> viewModel.updateDay(day.toUiItem()) } }
                .show(childFragmentManager, "business_hours")
        }
        // The footer's toggle state is copied straight into the view model, where
        // initBusinessHours can read it when saving.
        adapter.onFooterToggle = { viewModel.isFollowing = it.isFollowing }
        binding.hoursList.adapter = adapter
        // toList hands the adapter a new list each time, so submitList still diffs when the view
        // model emits the same list instance again after a change.
        viewModel.businessHoursLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toList()) }
        // Saving sends whatever the view model holds at the moment of the tap, including days
        // changed in the dialog.
        binding.saveButton.setOnClickListener { viewModel.initBusinessHours() }
    }
}
