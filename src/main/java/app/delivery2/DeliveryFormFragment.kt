/*
 * Builds the form for creating or editing one delivery method on top of DeliveryMethodViewModel.
 * onViewCreated wires the inputs. Free-text fields push their text into the view model's LiveData
 * through TextWatchers. Non-focusable fields open child dialogs or sheets, and their results come
 * back through child fragment result listeners keyed by name. The view model's LiveData and flows
 * are rendered back into the binding by small helper classes: LiveData through ObserverAdapter,
 * flows through collectors started on the view lifecycle scope. Save, delete and type selection go
 * to the view model or to separate dialog listener classes that take this fragment.
 */
package app.delivery2

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.asMutable
import extensions.setOnClick as onClick
import app.base.inputText as text
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.core.parse.setupClearError as setupLayout
import app.delivery.time.DeliveryTimeDialog
import app.payment.methods.PaymentMethodsSheet
import app.payment.PaymentProvider
import app.onlinestore.CancelOrderDismissListener
import kotlinx.coroutines.flow.collectLatest
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryTime
import com.garmevia.dralarix.databinding.FragmentDeliveryFormBinding
import dialogs.DescriptionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class DeliveryFormFragment: BaseViewModelFragment(R.layout.fragment_delivery_form) {
	override val viewModel: DeliveryMethodViewModel by viewModel {
		// The "delivery" argument is passed as is and may be null, but requireArguments throws if
		// the fragment was created with no arguments bundle at all.
		parametersOf(arguments?.get("delivery"), requireArguments().get("from_onboarding"))
	}
	var isEdited = false
	val binding by ViewBindingDelegate(FragmentDeliveryFormBinding::class.java, this)
	val checkedListener = DeliveryToggleListener(this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setChildFragmentResultListener("DeliveryTime") { _, bundle ->
			val deliveryTime = bundle["selected"] as? DeliveryTime
			// A result that is missing or is not a DeliveryTime is ignored, so the current time
			// stays.
			if (deliveryTime != null) viewModel.deliveryTime.value = deliveryTime
		}
		setChildFragmentResultListener("description_dialog", DescriptionResultListener(this))
		setChildFragmentResultListener("PaymentMethods") { _, bundle ->
			val paymentProviders = bundle.getParcelableArrayList<PaymentProvider>("selected")
			// A null list leaves the current payment selection unchanged.
			if (paymentProviders != null) viewModel.selectedPaymentTypes.value = paymentProviders
		}
		binding.toolbar.setNavigationOnClickListener(ActionClickListener(this))
		binding.toolbar.inflateMenu(R.menu.menu_help)
		binding.toolbar.setOnMenuItemClickListener(HelpMenuListener(this))
		binding.save.onClick(viewModel::save)
		binding.time.editText?.apply {
			// The field cannot take focus, so tapping it never opens the keyboard and the tap goes
			// to the picker instead.
			isFocusable = false
			isClickable = false
			onClick {
				val times = viewModel.repository.deliveryTimes
				val initial = viewModel.deliveryTime.value
				val dialog = DeliveryTimeDialog()
				// The times are copied into an ArrayList so the bundle can hold them; initial may
				// be null when no time has been set yet.
				dialog.arguments = bundleOf("times" to ArrayList(times), "initial" to initial)
				dialog.show(childFragmentManager, null)
			}
		}
		binding.description.editText?.apply {
			isFocusable = false
			isClickable = false
			onClick {
				// The dialog is seeded with the field's current text.
				DescriptionDialog.newInstance(binding.description.text(), false).show(childFragmentManager, null)
			}
		}
		binding.statusSwitch.setOnCheckedChangeListener(checkedListener)
		binding.delete.onClick {
			// Deleting needs confirmation: only the positive button runs DeleteClickListener, and
			// cancel goes to CancelOrderDismissListener.
			AlertDialog.Builder(requireContext())
				.setMessage(R.string.delete_delivery_msg)
				.setNegativeButton(R.string.cancel, CancelOrderDismissListener())
				.setPositiveButton(R.string.delete, DeleteClickListener(this))
				.show()
		}
		binding.advancedSettingsTitle.setOnClickListener(DeliveryAdvancedToggleListener(this, binding))
		binding.paymentMethods.editText?.apply {
			isFocusable = false
			onClick {
				// The sheet receives the current selection so it opens with what is already
				// picked.
				PaymentMethodsSheet.newInstance(viewModel.selectedPaymentTypes.value).show(childFragmentManager, "select_payment")
			}
		}

		// These observers are tied to viewLifecycleOwner, so they detach when the view is
		// destroyed and are registered again for each new view.
		viewModel.title.observe(viewLifecycleOwner, ObserverAdapter(TitleChangeHandler(this)))
		viewModel.description.observe(viewLifecycleOwner, ObserverAdapter(DescriptionBinder(this)))
		viewModel.amount.observe(viewLifecycleOwner, ObserverAdapter(AmountBinder(this)))
		viewModel.minimumPurchase.observe(viewLifecycleOwner, ObserverAdapter(MinimumAmountBinder(this)))
		viewModel.isValid.observe(viewLifecycleOwner, ObserverAdapter(TextBinder(this)))
		viewModel.deliveryTimeLabel.observe(viewLifecycleOwner, ObserverAdapter(TimeBinder(this)))

		// launchWhenStarted suspends each collector while the view is below STARTED and resumes it
		// once the view is started again.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { EnabledCollector(viewModel.combinedFlow, this@DeliveryFormFragment).collect() }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { TypeCollector(viewModel.labelFlow, this@DeliveryFormFragment).collect() }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { PlaceholderCollector(viewModel.hintFlow, this@DeliveryFormFragment).collect() }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { VisibilityCollector(viewModel.flatRateFlow, this@DeliveryFormFragment).collect() }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.paymentSummaryFlow.collectLatest { binding.paymentMethods.editText?.setText(it) } }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.validityFlow.collectLatest { binding.save.isEnabled = it } }
		viewModel.isActive.observe(viewLifecycleOwner, ObserverAdapter(AvailabilityToggleHandler(this)))
		viewModel.validationError.observe(viewLifecycleOwner, ObserverAdapter(TitleErrorBinder(this)))
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.quoteAfterOrderFlow.collectLatest { binding.typeNote.isVisible = it } }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.deliveryEnabledFlow.collectLatest { binding.delete.isVisible = it } }
		// Navigation events are collected from CREATED rather than STARTED, so they are still
		// handled while the fragment is stopped but its view exists.
		viewLifecycleOwner.lifecycleScope.launchWhenCreated { ErrorFlowCollector(viewModel.navigationFlow, this@DeliveryFormFragment).collect() }

		binding.title.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				// Each edit writes the title straight to the view model. An empty title sets
				// validationError to "" and any other text sets it to null, for example "Ex" gives
				// null and "" gives "". TitleErrorBinder receives this through the observer
				// registered above.
				override fun afterTextChanged(s: Editable?) {
					val title = s.toString()
					viewModel.title.value = title
					viewModel.validationError.asMutable().value = if (title.isEmpty()) "" else null
				}
			}
		)
		binding.description.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				// The description has no empty check, so any text, including none, is accepted.
				override fun afterTextChanged(s: Editable?) {
					val description = s.toString()
					viewModel.description.value = description
				}
			}
		)
		binding.amount.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				// Follows the same rule as the title, with an empty amount giving "" and any text
				// giving null, but here on errorMessage2, which this fragment does not observe.
				override fun afterTextChanged(s: Editable?) {
					val amount = s.toString()
					viewModel.amount.value = amount
					viewModel.errorMessage2.asMutable().value = if (amount.isEmpty()) "" else null
				}
			}
		)
		binding.minimumPurchaseAmount.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				// The minimum purchase is stored as raw text with no empty check.
				override fun afterTextChanged(s: Editable?) {
					val minAmount= s.toString()
					viewModel.minimumPurchase.value = minAmount
				}
			}
		)
		// The currency symbol is read once here, so later changes to currencySymbol do not update
		// either prefix, and the prefix is null if no value is set yet.
		binding.amount.prefixText = viewModel.currencySymbol.value
		binding.minimumPurchaseAmount.prefixText = viewModel.currencySymbol.value
		binding.type.editText?.apply {
			isFocusable = false
			onClick {
				// Labels are shown in typeLabels order, and DeliveryTypeClickListener maps the
				// tapped index to DeliveryType.values(), so both lists must share one order.
				AlertDialog.Builder(requireContext())
					.setItems(
						viewModel.typeLabels.toTypedArray(),
						DeliveryTypeClickListener(this@DeliveryFormFragment)
					)
					.show()
			}
		}
		binding.title.setupLayout()
		binding.amount.setupLayout()
	}

	companion object
}
