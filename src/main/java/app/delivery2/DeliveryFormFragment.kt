package app.delivery2

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.asMutable
import extensions.setOnClick as onClick
import app.base.text
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.core.parse.setupLayout
import app.delivery.time.DeliveryTimeDialog
import app.payment.methods.PaymentMethodsSheet
import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryTime
import com.garmevia.dralarix.databinding.FragmentDeliveryFormBinding
import dialogs.DescriptionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

/**
 * Form for one delivery method; the view model gets the optional "delivery" argument and the
 * required "from_onboarding" argument.
 */
class DeliveryFormFragment: BaseViewModelFragment(R.layout.fragment_delivery_form) {
	override val viewModel: DeliveryMethodViewModel by viewModel {
		// A missing "delivery" passes null, which the type chooser treats as a new delivery;
		// requireArguments() throws if the fragment has no arguments at all.
		parametersOf(arguments?.get("delivery"), requireArguments().get("from_onboarding"))
	}
	var isEdited = false
	val binding by ViewBindingDelegate(FragmentDeliveryFormBinding::class.java, this)
	val checkedListener = DeliveryToggleListener(this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A result whose "selected" is not a DeliveryTime leaves the current time unchanged.
		setChildFragmentResultListener("DeliveryTime") { bundle ->
			val deliveryTime = bundle["selected"] as? DeliveryTime
			if (deliveryTime != null) viewModel.deliveryTime.value = deliveryTime
		}
		setChildFragmentResultHandler("description_dialog", DescriptionResultListener(this))
		setChildFragmentResultListener("PaymentMethods") { bundle ->
			val paymentProviders = bundle.getParcelableArrayList<PaymentProvider>("selected")
			if (paymentProviders != null) viewModel.paymentMethods.value = paymentProviders
		}
		binding.p.setNavigationOnClickListener(ActionClickListener(this))
		binding.p.inflateMenu(R.menu.menu_help)
		binding.p.setOnMenuItemClickListener(HelpMenuListener(this))
		binding.k.onClick(viewModel::save)
		binding.n.editText?.apply {
			// Not focusable, so a tap opens the time picker instead of the keyboard.
			isFocusable = false
			isClickable = false
			onClick {
				val times = viewModel.repository.times
				val initial = viewModel.deliveryTime.value
				val dialog = DeliveryTimeDialog()
				// Times are copied into an ArrayList because bundleOf only accepts value types a
				// Bundle can hold; "initial" may be null.
				dialog.arguments = bundleOf("times" to ArrayList(times), "initial" to initial)
				// The chosen time comes back through the "DeliveryTime" result listener above.
				dialog.show(childFragmentManager, null)
			}
		}
		binding.d.editText?.apply {
			isFocusable = false
			isClickable = false
			onClick {
				// The edited text comes back through the "description_dialog" result handler.
				DescriptionDialog.newInstance(binding.d.text(), false).show(childFragmentManager, null)
			}
		}
		binding.m.setOnCheckedChangeListener(checkedListener)
		binding.c.onClick {
			// Deletion only runs after the user confirms here.
			AlertDialog.Builder(requireContext())
				.setMessage(R.string.delete_delivery_msg)
				.setNegativeButton(R.string.cancel, CancelOrderDismissListener())
				.setPositiveButton(R.string.delete, DeleteClickListener(this))
				.show()
		}
		binding.h.setOnClickListener(AvailabilityToggleHandler(this, binding))
		binding.j.editText?.apply {
			isFocusable = false
			onClick {
				// The sheet starts from the current selection; its result arrives as
				// "PaymentMethods".
				PaymentMethodsSheet.newInstance(viewModel.paymentMethods.value).show(childFragmentManager, "select_payment")
			}
		}

		viewModel.title.observe(viewLifecycleOwner, ObserverAdapter(TitleChangeHandler(this)))
		viewModel.description.observe(viewLifecycleOwner, ObserverAdapter(DescriptionBinder(this)))
		viewModel.amount.observe(viewLifecycleOwner, ObserverAdapter(AmountBinder(this)))
		viewModel.minimumPurchaseAmount.observe(viewLifecycleOwner, ObserverAdapter(MinimumAmountBinder(this)))
		viewModel.shopSetupState.observe(viewLifecycleOwner, ObserverAdapter(ShopSetupViewModel(this)))
		viewModel.phoneAuthState.observe(viewLifecycleOwner, ObserverAdapter(PhoneAuthViewModel(this)))

		// These collectors pause whenever the fragment drops below STARTED.
		lifecycleScope.launchWhenStarted(EnabledCollector(viewModel.isSaveEnabled, this))
		lifecycleScope.launchWhenStarted(TypeCollector(viewModel.typeLabel, this))
		lifecycleScope.launchWhenStarted(PlaceholderCollector(viewModel.placeholder, this))
		lifecycleScope.launchWhenStarted(Customer2(viewModel.customerState, this))
		lifecycleScope.launchWhenStarted(ParcelListWriter(viewModel.parcelList, this))
		lifecycleScope.launchWhenStarted(DemoButtonHandler(viewModel.demoButtonState, this))
		viewModel.homeState.observe(viewLifecycleOwner, ObserverAdapter(HomeFragment(this)))
		viewModel.titleError.observe(viewLifecycleOwner, ObserverAdapter(OrderDetailViewModel(this)))
		lifecycleScope.launchWhenStarted(DemoRootHandler(viewModel.demoRootState, this))
		lifecycleScope.launchWhenStarted(BusinessViewModel(viewModel.businessState, this))
		// Errors are collected from CREATED onward, so they are not held back while the fragment
		// is only created.
		lifecycleScope.launchWhenCreated(ErrorFlowCollector(viewModel.errorMessage, this))

		binding.o.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				override fun afterTextChanged(s: Editable?) {
					val title = s.toString()
					viewModel.title.value = title
					// An empty title sets the error to "" rather than null, so the error is set
					// without text; any other title clears it.
					viewModel.titleError.asMutable().value = if (title.isEmpty()) "" else null
				}
			}
		)
		binding.d.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				override fun afterTextChanged(s: Editable?) {
					val description = s.toString()
					viewModel.description.value = description
				}
			}
		)
		binding.b.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				override fun afterTextChanged(s: Editable?) {
					val amount = s.toString()
					viewModel.amount.value = amount
					// Same rule as the title: an empty amount sets the error to "", anything else
					// clears it.
					viewModel.amountError.asMutable().value = if (amount.isEmpty()) "" else null
				}
			}
		)
		binding.i.editText?.addTextChangedListener(
			object: TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
				override fun afterTextChanged(s: Editable?) {
					val minAmount= s.toString()
					viewModel.minimumPurchaseAmount.value = minAmount
				}
			}
		)
		// Read once here; the prefixes do not follow later changes of currencySymbol.
		binding.b.prefixText = viewModel.currencySymbol.value
		binding.i.prefixText = viewModel.currencySymbol.value
		binding.q.editText?.apply {
			isFocusable = false
			onClick {
				AlertDialog.Builder(requireContext())
					.setItems(
						viewModel.deliveryTypeNames.toTypedArray(),
						DeliveryTypeClickListener(this@DeliveryFormFragment)
					)
					.show()
			}
		}
		binding.o.setupLayout()
		binding.b.setupLayout()
	}

	companion object
}
