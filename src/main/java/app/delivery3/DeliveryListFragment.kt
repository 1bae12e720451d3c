/*
 * Shows a store's fulfillment options as one scrolling list, built from a ConcatAdapter of
 * delivery methods, pickup, table ordering and an add button. A provider block sits at the top of
 * the list; it switches between a not-connected and a connected variant or disappears, depending
 * on combinedStateFlow. A scheduled-orders card can be appended at the end. View-model flows and
 * LiveData fill each section. The shopPayEnabled field, written by one collector, decides whether
 * the row switches are enabled. Taps go back to the view model, and dialogs open on the child
 * fragment manager, whose results are handled by handlers registered in onViewCreated.
 */
package app.delivery3

import home.HomeViewModel
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.base.dpToPx
import extensions.setOnClick as onClick
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.oneItemAdapter
import app.core.parse.oneItemAdapterWithData
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.simpleAdapter
import app.core.resource.ResourceProvider
import app.delivery.deliveryInfoText
import infodialog.WeightInfoDialog
import app.qrcode.NewDeliveryProvidersDialog
import app.qrcode.EnableDralarixPayDialog
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.Instruction
import com.garmevia.dralarix.data.model.TableOrdering
import com.garmevia.dralarix.databinding.FragmentDeliveryListBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemDeliveryBinding
import com.garmevia.dralarix.databinding.ItemScheduledOrdersManageBinding
import com.garmevia.dralarix.databinding.DralarixDeliveryConnectedBinding
import com.garmevia.dralarix.databinding.DralarixDeliveryNotConnectedBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class DeliveryListFragment : BaseViewModelFragment(R.layout.fragment_delivery_list) {
    /**
     * Resolved through Koin. Every click handler, result handler and data stream in this fragment
     * goes through this one view model.
     */
    override val viewModel by viewModel<HomeViewModel>()

    /**
     * Read by the delivery, pickup and table-ordering binders when they set each switch's enabled
     * state. It starts false, so all switches stay enabled until isFulfillmentEnabled emits.
     */
    private var shopPayEnabled = false

    val binding by ViewBindingDelegate(FragmentDeliveryListBinding::class.java, this)

    /**
     * Binds a nullable list of strings, loading each entry with Glide into its own image view
     * inside the flex container.
     */
    private val notConnectedAdapter =
        oneItemAdapterWithData<DralarixDeliveryNotConnectedBinding, List<String>?>(DralarixDeliveryNotConnectedBinding::inflate) { list ->
            btnConnect.onClick {
                viewModel.newDeliveriesAction()
            }
            flexProviders.apply {
                // Bind runs again for every sliderLogosFlow emission, so old images are cleared
                // first to stop logos piling up. A null list leaves the container empty.
                removeAllViews()
                list?.forEach {
                    val imageView = ImageView(requireContext())
                    imageView.layoutParams = FlexboxLayout.LayoutParams(dpToPx(80), dpToPx(36))
                    addView(imageView)
                    Glide.with(imageView).load(it).into(imageView)
                }
            }
        }

    private val connectedAdapter =
        oneItemAdapterWithData<DralarixDeliveryConnectedBinding, DeliveryConnectedState?>(DralarixDeliveryConnectedBinding::inflate) { value ->
            val subAdapter = adapter(DeliveryBindingInflater, bind = ProviderItemBinder(this@DeliveryListFragment))
            rvProviders.adapter = subAdapter.value

            val weightNote = nvProductWeight
            // Hidden first so that rebinding with a count of zero clears a note shown earlier. For
            // example, a count of 3 shows the note formatted with 3, while a null state counts as
            // 0 and keeps the note hidden.
            weightNote.isGone = true
            val countWithoutWeight = value?.productCountWithoutWeight ?: 0
            if (countWithoutWeight > 0) {
                weightNote.isVisible = true
                // The resource provider comes from Koin's global context rather than from the
                // fragment.
                weightNote.text = GlobalContext.get().get<ResourceProvider>().getString(
                    R.string.s_delivery_product_tooltip_text, countWithoutWeight
                )
                weightNote.onClick {
                    viewModel.sendConfirmEvent()
                }
            }

            val addressNote = nvUpdateAddress
            // A null state or a false flag hides the address note; its click handler is set either
            // way.
            addressNote.isGone = !(value?.showUpdateAddressNote ?: false)
            addressNote.onClick {
                viewModel.newDeliveriesAction()
            }

            subAdapter.value.submitList(value?.providers)

            btnSettings.onClick {
                viewModel.sendSkipEvent()
            }
        }

    private val deliveryAdapter = simpleAdapter<ItemDeliveryBinding, Delivery>(ItemDeliveryBinding::inflate) { delivery ->
        val type = delivery.type ?: Delivery.DeliveryType.FLAT_RATE
        val text = deliveryInfoText(type, delivery.amount, delivery.minimumPurchaseAmount)
        title.text = delivery.title
        price.text = text
        statusSwitch.run {
            // The listener is detached before isChecked is set, so setting the state in code does
            // not fire the toggle listener of the item this recycled row showed before. It is
            // reattached afterwards with the current delivery.
            setOnCheckedChangeListener(null)
            isChecked = delivery.isActive
            // The switch is disabled only when the option is active and shopPayEnabled is true.
            // Active with true gives disabled, and inactive gives enabled. So while the flag is
            // on, an active option cannot be switched off here, but an inactive one can still be
            // switched on.
            isEnabled = !delivery.isActive || !shopPayEnabled
            setOnCheckedChangeListener(DeliveryToggleListener(this@DeliveryListFragment, delivery))
        }
        root.onClick {
            viewModel.sendDeliveryEvent(delivery)
        }
    }

    private val pickupAdapter = simpleAdapter<ItemDeliveryBinding, Instruction>(ItemDeliveryBinding::inflate) { pickup ->
        title.text = getString(R.string.pickup)
        icon.setImageResource(R.drawable.ic_pickup)
        // A null or blank instruction shows the prompt to add pickup instructions instead.
        var info = pickup.instruction ?: ""
        if (info.isBlank()) {
            info = getString(R.string.pickup_info_add_your_instructions)
        }
        price.text = info
        statusSwitch.run {
            setOnCheckedChangeListener(null)
            isChecked = pickup.isActive
            // Same enabled rule as the delivery rows.
            isEnabled = !pickup.isActive || !shopPayEnabled
            setOnCheckedChangeListener(PickupCheckedListener(this@DeliveryListFragment, pickup))
        }
        root.onClick {
            viewModel.setSelectedOrder(pickup)
        }
    }

    private val tableOrderingAdapter =
        simpleAdapter<ItemDeliveryBinding, TableOrdering>(ItemDeliveryBinding::inflate) { tableOrdering ->
            title.text = getString(R.string.table_ordering)
            icon.setImageResource(R.drawable.ic_table_ordering)
            price.text = getString(R.string.manage_your_tables)
            statusSwitch.run {
                setOnCheckedChangeListener(null)
                isChecked = tableOrdering.isActive
                // Same enabled rule as the delivery rows.
                isEnabled = !tableOrdering.isActive || !shopPayEnabled
                setOnCheckedChangeListener(OrderingToggleListener(this@DeliveryListFragment, tableOrdering))
            }
            root.onClick {
                viewModel.resetOrderOptions()
            }
        }

    private val addButtonAdapter =
        oneItemAdapter<ItemButtonAddBinding>(ItemButtonAddBinding::inflate) {
            addButton.run {
                text = getString(R.string.add_custom_delivery)
                onClick {
                    viewModel.deliveryNavigationAction()
                }
            }
        }

    /**
     * The custom inflater always inflates detached and adds the view to the parent itself only
     * when attachToRoot is asked for, then binds the view.
     */
    private val scheduledOrdersAdapter = oneItemAdapter<ItemScheduledOrdersManageBinding>(
        { inflater, parent, attachToRoot ->
            val view = inflater.inflate(R.layout.item_scheduled_orders_manage, parent, false)
            if (attachToRoot) parent?.addView(view)
            ItemScheduledOrdersManageBinding.bind(view)
        }
    ) {
        card.onClick {
            viewModel.sendCancelEvent()
        }
    }

    /**
     * Base order is deliveries, pickup, table ordering, then the add button. The provider block is
     * inserted at index 0 and the scheduled-orders card is appended after the add button.
     */
    private val concatAdapter = ConcatAdapter(
        deliveryAdapter.value,
        pickupAdapter.value,
        tableOrderingAdapter.value,
        addButtonAdapter.value
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Various result listeners
        setChildFragmentResultHandler(
            "ProductWeightInfo",
        ) {
            // Each handler runs when its named result arrives from a child fragment. Two handlers
            // navigate to a store setting and one restores the default order options.
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.delivery.productWeight)
        }
        setChildFragmentResultHandler("NewDeliveryProviders") {
            viewModel.setDefaultOrderOptions()
        }
        setChildFragmentResultHandler("EnableDralarixPay") {
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.dralarixPay)
        }

        // UI setup
        with(binding) {
            // The toolbar's navigation icon only hides the keyboard here.
            toolbar.setNavigationOnClickListener { hideKeyboard() }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.fulfillmentLabel.collectLatest { title ->
                    toolbar.title = title
                }
            }
            list.adapter = concatAdapter
            refreshLayout.setOnRefreshListener { viewModel.refresh() }
        }

        // Observe data changes
        viewModel.resultLiveData.observe(viewLifecycleOwner) { loading ->
            binding.refreshLayout.post {
                binding.refreshLayout.isRefreshing = loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isFulfillmentEnabled.collectLatest { enabled ->
                shopPayEnabled = enabled
                // After the flag changes, all three switch sections are rebound so their enabled
                // state is recomputed.
                deliveryAdapter.value.notifyDataSetChanged()
                pickupAdapter.value.notifyDataSetChanged()
                tableOrderingAdapter.value.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.storesFlow.collectLatest {
                val adapter = deliveryAdapter.value
                // Each emission replaces the whole delivery list and rebinds every row.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.tablesLiveData.observe(viewLifecycleOwner) {
            val adapter = pickupAdapter.value
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        viewModel.restaurantLiveData.observe(viewLifecycleOwner) {
            val adapter = tableOrderingAdapter.value
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Three outcomes. If disabled, both provider blocks are removed. If enabled and no
            // provider has rates, the not-connected block goes on top. If enabled and some rates
            // exist, the connected block goes on top. Removing before adding keeps at most one
            // provider block at index 0. For example, two providers that both have empty rate
            // lists flatten to an empty list, which gives the not-connected block.
            viewModel.combinedStateFlow.collectLatest { (enabled, state) ->
                if (enabled) {
                    // The connected block is shown only once some provider offers rates
                    val rates = state.providers.flatMap { it.rates }
                    if (rates.isEmpty()) {
                        concatAdapter.removeAdapter(connectedAdapter.value)
                        concatAdapter.addAdapter(0, notConnectedAdapter.value)
                    } else {
                        concatAdapter.removeAdapter(notConnectedAdapter.value)
                        concatAdapter.addAdapter(0, connectedAdapter.value)
                        connectedAdapter.value.bind(state)
                        binding.list.post { concatAdapter.notifyItemChanged(1, Unit) }
                        if (state.showUpdateAddressNote) {
                            // The dialog opens on every emission in which the address-note flag is
                            // true, not only the first.
                            NewDeliveryProvidersDialog().show(
                                childFragmentManager,
                                "new_providers_dialog"
                            )
                        }
                    }
                } else {
                    concatAdapter.removeAdapter(notConnectedAdapter.value)
                    concatAdapter.removeAdapter(connectedAdapter.value)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.resultState.collectLatest { result ->
                result.getContentIfNotHandled()?.let { from ->
                    pickupAdapter.value.notifyDataSetChanged()
                    EnableDralarixPayDialog().apply {
                        arguments = bundleOf("from" to from)
                    }.show(childFragmentManager, "enable_dralarix_pay")
                }
            }
        }

        viewModel.mediatorLiveData.observe(viewLifecycleOwner) { needShowWeightDialog ->
            if (needShowWeightDialog) {
                // When the flag is true the weight dialog is shown. When it is false, any dialog
                // under the same tag is looked up and dismissed, and nothing happens if none is
                // showing.
                WeightInfoDialog().show(childFragmentManager, "specify_weight_dialog")
            } else {
                val dialog = childFragmentManager.findFragmentByTag("specify_weight_dialog") as? BottomSheetDialogFragment
                dialog?.dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sliderLogosFlow.collectLatest { logos ->
                notConnectedAdapter.value.bind(logos)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.orderSchedulingFlow.collectLatest { showManage ->
                concatAdapter.removeAdapter(scheduledOrdersAdapter.value)
                if (showManage) {
                    concatAdapter.addAdapter(scheduledOrdersAdapter.value)
                }
            }
        }
    }
}
