/*
 * Shows the merchant's payment methods in one RecyclerView whose ConcatAdapter can hold a KYC
 * status banner, a Dralarix Pay card, the method rows and an add button. onViewCreated registers
 * child-fragment result keys, then starts collectors on view-model flows that add, remove or
 * reorder these adapters, rebind rows and open dialogs. The codEnabled flag is written by one
 * collector and read by PaymentMethodsAdapter's holders while binding, so rows must be rebound
 * after it changes. Row switches and clicks go back to the view model through the fragment
 * reference the adapter holds.
 */
package app.payments

import app.product.select.ResultRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.Analytics as tracking
import app.base.BaseViewModelFragment
import app.base.ViewUtils.createBalloon as balloon
import extensions.setOnClick
import viewbinding.ViewBindingDelegate
import app.core.parse.oneItemAdapter
import app.core.parse.oneItemAdapterWithData
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.payment2.DisableCodDialog
import app.payment2.EnableGcashKycDialog
import dralarix.addmore.AddMoreProductsDialog
import app.tour.DeliveryFormFragment as TourGuide
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.data.model.KYCProfile.KycStatus
import com.garmevia.dralarix.databinding.FragmentPaymentMethodsBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemPaymentMethodBinding
import com.garmevia.dralarix.databinding.DralarixPayConnectedBinding
import com.garmevia.dralarix.databinding.DralarixPayKycStatusBinding
import com.garmevia.dralarix.databinding.DralarixPayNoConnectedBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists all payment methods available to the merchant and allows managing their state.
 */
class PaymentMethodsFragment :
    BaseViewModelFragment(R.layout.fragment_payment_methods) {

    // While set, checked payment methods can't be switched off.
    var codEnabled = false

    /**
     * Also reached from PaymentMethodsAdapter rows, through the fragment reference, to report a
     * selected payment.
     */
    override val viewModel: PaymentsViewModel by viewModel()

    private val binding by ViewBindingDelegate(FragmentPaymentMethodsBinding::class.java, this)
    /**
     * Created once per fragment instance, so its item list outlives view recreation until
     * paymentMethodsFlow emits again.
     */
    private val paymentMethodsAdapter = PaymentMethodsAdapter(this)

    private val addButtonAdapter by oneItemAdapter(ItemButtonAddBinding::inflate) {
        addButton.run {
            text = getString(R.string.add_payment_method)
            setOnClick { viewModel.addPaymentMethodAction() }
        }
    }

    private val noConnectedAdapter by oneItemAdapter(DralarixPayNoConnectedBinding::inflate) {
        btnConnect.setOnClick { viewModel.startFnbEnrollment() }
        root.setOnClick { viewModel.dismissPopup() }
    }

    /**
     * The flows' current values are read here, not collected; the gcashPromptFlow and
     * cardsApprovedFlow collectors in onViewCreated notify this adapter so the values are read
     * again.
     */
    private val connectedAdapter by oneItemAdapter(DralarixPayConnectedBinding::inflate) {
        gcash.isVisible = viewModel.gcashPromptFlow.value
        // One approval flag shows or hides all three card brand logos together.
        val showCredit = viewModel.cardsApprovedFlow.value
        visa.isVisible = showCredit
        mastercard.isVisible = showCredit
        jcb.root.isVisible = showCredit

        root.setOnClick { viewModel.checkCreditCardsStatus() }
    }

    /**
     * Each KYC status picks the note's text, colors, icon and button action, and bind in the
     * kycStatusFlow collector supplies the profile. A status not listed below, or a null profile,
     * falls to the else branch, which only sets content when credit cards are enabled; otherwise
     * none of the note's setters run and it keeps whatever it showed before.
     */
    private val kycStatusAdapter by
        oneItemAdapterWithData(DralarixPayKycStatusBinding::inflate) { item: KycProfile? ->
            val status = item?.status
            note.apply {
                when (status) {
                    // FAILED is the only status whose button calls onMarkKycClosed; the other
                    // branches resubmit, contact support, resume or open the credit card dialog.
                    KycStatus.FAILED -> {
                        val colorRes = R.color.red
                        setTextColor(colorRes)
                        setButtonColor(colorRes)
                        setBgColor(R.color.red_subtle)
                        text = getString(R.string.kyc_failed_text)
                        setButtonText(getString(R.string.kyc_failed_button_text))
                        setIcon(R.drawable.ic_error)
                        setButtonClick { viewModel.onMarkKycClosed() }
                    }

                    KycStatus.CHANGES_REQUIRED -> {
                        val colorRes = R.color.orange_dark
                        setTextColor(colorRes)
                        setButtonColor(colorRes)
                        setBgColor(R.color.orange_subtle)
                        text = getString(R.string.kyc_changes_required_text)
                        setButtonText(getString(R.string.kyc_resubmit_button_text))
                        setIcon(R.drawable.ic_error_orange)
                        setButtonClick { viewModel.onResubmitKyc() }
                    }

                    // Both review states share one appearance, and the button sends the merchant
                    // to support.
                    KycStatus.SUBMITTED_FOR_REVIEW,
                    KycStatus.UNDER_REVIEW -> {
                        val colorRes = R.color.colorPrimary
                        setTextColor(colorRes)
                        setButtonColor(colorRes)
                        setBgColor(R.color.blue_subtle)
                        text = getString(R.string.kyc_under_review_text)
                        setButtonText(getString(R.string.kyc_contact_support_button_text))
                        setIcon(R.drawable.ic_hours)
                        setButtonClick { viewModel.contactSupport() }
                    }

                    KycStatus.INCOMPLETE,
                    KycStatus.READY_FOR_REVIEW -> {
                        // The stored flag, false when absent, separates a KYC that was already
                        // started (blue, ready-for-review wording) from one not yet begun (orange,
                        // incomplete wording). Both buttons call resumeKyc; only text, icon and
                        // colors differ.
                        if (viewModel.preferencesStore.preferences.getBoolean("is_gcash_kyc_started", false)) {
                            val colorRes = R.color.colorPrimary
                            setTextColor(colorRes)
                            setButtonColor(colorRes)
                            setBgColor(R.color.blue_subtle)
                            text = getString(R.string.kyc_ready_for_review_text)
                            setButtonText(getString(R.string.kyc_ready_for_review_button_text))
                            setIcon(R.drawable.ic_info_blue)
                            setButtonClick { viewModel.resumeKyc() }
                        } else {
                            val colorRes = R.color.orange_dark
                            setTextColor(colorRes)
                            setButtonColor(colorRes)
                            setBgColor(R.color.orange_subtle)
                            text = getString(R.string.kyc_incomplete_text)
                            setButtonText(getString(R.string.kyc_incomplete_button_text))
                            setIcon(R.drawable.ic_account_bulk)
                            setButtonClick { viewModel.resumeKyc() }
                        }

                    }

                    else -> {
                        // Read once per bind; the creditCardsEnabledFlow collector notifies this
                        // adapter when the flag turns true so this branch is evaluated again.
                        if (viewModel.creditCardsEnabledFlow.value) {
                            val colorRes = R.color.green_dark
                            setTextColor(colorRes)
                            setButtonColor(colorRes)
                            setBgColor(R.color.green_subtle)
                            text = getString(R.string.dialog_enable_credit_card_desc)
                            setButtonText(getString(R.string.confirm))
                            setIcon(R.drawable.ic_info_green)
                            setButtonClick { ShowCreditCardDialogRef(this@PaymentMethodsFragment)() }
                        }
                    }
                }
            }
        }

    /**
     * The list starts with the payment methods followed by the add button. The KYC banner and
     * Dralarix Pay cards are inserted ahead of them later.
     */
    private val concatAdapter = ConcatAdapter(paymentMethodsAdapter, addButtonAdapter)

    /**
     * The collectors use launchWhenStarted, which suspends until the view lifecycle reaches
     * STARTED, so methods.adapter is already set below before any of them adds or removes
     * adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setChildFragmentResultListener("add_product", ResultRelay(this, 1))

        setChildFragmentResultListener("add_more_products", AddPaymentResultListener(this))

        setChildFragmentResultHandler("DisableCOD") {
            RefreshOnResultLambda(this@PaymentMethodsFragment)(this)
        }

        setChildFragmentResultHandler("EnableCreditCards") {
            viewModel.onCreditCardsEnabled()
        }

        setChildFragmentResultHandler("EnableGcashKYC") {
            viewModel.onGcashKycEnabled()
        }

        binding.toolbar.setNavigationOnClickListener {
            viewModel.navigateBack()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission replaces the whole list and calls notifyDataSetChanged, so every row
            // rebinds and reads codEnabled again.
            viewModel.paymentMethodsFlow.collectLatest {
                paymentMethodsAdapter.apply {
                    items = it
                    notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The add button starts in the list, so a first true emission changes nothing:
            // ConcatAdapter's addAdapter returns false and adds nothing when the adapter is
            // already present, and repeated true values never duplicate the button.
            viewModel.navigationLiveData.collectLatest { showAddButton ->
                if (showAddButton) {
                    concatAdapter.addAdapter(addButtonAdapter)
                } else {
                    concatAdapter.removeAdapter(addButtonAdapter)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Both cards are removed first so at most one is present. The index puts the card
            // after the KYC banner when it exists, else at the top; for example a present banner
            // with isActive true gives [kyc, connected, methods, add]. When hasPayments is false
            // neither card is shown.
            viewModel.hasPaymentMethodsFlow.collectLatest { (hasPayments, isActive) ->
                concatAdapter.removeAdapter(noConnectedAdapter)
                concatAdapter.removeAdapter(connectedAdapter)
                if (hasPayments) {
                    val index =
                        if (concatAdapter.adapters.contains(kycStatusAdapter)) 1 else 0
                    if (isActive) {
                        concatAdapter.addAdapter(index, connectedAdapter)
                    } else {
                        concatAdapter.addAdapter(index, noConnectedAdapter)
                    }
                }
            }
        }

        with(binding) {
            methods.adapter = concatAdapter
            refreshLayout.setOnRefreshListener { viewModel.navigateToPayments() }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            with(binding) {
                refreshLayout.post {
                    binding.refreshLayout.isRefreshing = isRefreshing
                }
            }
        }

        // Launched on the fragment's lifecycleScope rather than the view's, so this suspending
        // call is not cancelled when only the view is destroyed.
        lifecycleScope.launch { viewModel.refreshFnbStatus() }
        viewModel.checkGcashKyc()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.codEnabledFlow.collectLatest {
                // Rows are rebound so they pick up the new enabled state.
                codEnabled = it
                paymentMethodsAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null removes the banner. Otherwise the banner goes to position 0; re-adding an
            // adapter that is already present is ignored, so repeated statuses only rebind it. The
            // 100 ms delayed scroll brings the top row, now the banner, into view after the
            // insertion.
            viewModel.kycStatusFlow.collectLatest {
                if (it == null) {
                    concatAdapter.removeAdapter(kycStatusAdapter)
                } else {
                    concatAdapter.addAdapter(0, kycStatusAdapter)
                    kycStatusAdapter.bind(it)
                    with(binding.methods) {
                        postDelayed({
                            scrollToPosition(0)
                        }, 100)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.gcashPromptFlow.collectLatest {
                connectedAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cardsApprovedFlow.collectLatest {
                connectedAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.gcashDialogFlow.collectLatest {
                // Only true opens the dialog; false emissions are ignored and do not dismiss one
                // that is showing.
                if (!it) return@collectLatest
                EnableGcashKycDialog().show(childFragmentManager, "enable_gcash_dialog")
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.codDialogFlow.collectLatest {
                if (!it) return@collectLatest
                DisableCodDialog().show(childFragmentManager, "disable_cod_dialog")
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.creditCardsEnabledFlow.collectLatest {
                // Only a change to true refreshes the banner; false leaves its last content in
                // place.
                if (it) {
                    kycStatusAdapter.notifyDataSetChanged()
                }
            }
        }

        // Unlike the other collectors this one starts at CREATED, so the layout listener can be
        // registered before the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.onboardingFlow.collectLatest { pair ->
                if (pair != null) {
                    val (step, tipText) = pair
                    // Any exception thrown while registering the listener is caught and discarded.
                    runCatching {
                        when (step) {
                            // Only the onboarding step is handled; other steps and a null pair do
                            // nothing.
                            TourGuide.AccountType.onboarding -> {
                                binding.methods.addOnLayoutChangeListener(
                                    object : View.OnLayoutChangeListener {
                                        override fun onLayoutChange(
                                            view: View,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int,
                                        ) {
                                            // The listener removes itself on the first layout, so
                                            // each emission schedules at most one tooltip;
                                            // showTooltip runs in the view's scope and is
                                            // cancelled with the view.
                                            view.removeOnLayoutChangeListener(this)
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                showTooltip(tipText)
                                            }
                                        }
                                    }
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }

        // Content is taken only when the event is not yet handled, so re-observing the same event
        // does not open a second dialog.
        viewModel.routeState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also { routes ->
                val canSkip = viewModel.canSkipAddProducts
                tracking.track(AnalyticsEvent.DRALARIX_PAY_THREE_PRODUCT_POPUP_VIEW, emptyMap())
                // Copied into an ArrayList so bundleOf can store it; canSkip is passed along under
                // arg_can_skip.
                val products = ArrayList(routes)
                AddMoreProductsDialog().apply {
                    arguments = bundleOf(
                        "arg_products" to products,
                        "arg_can_skip" to canSkip
                    )
                }.show(childFragmentManager, null)
            }
        }
    }

    private suspend fun showTooltip(tipText: String) {
        // Waits 500 ms after the triggering layout before picking the anchor row, so the tooltip
        // attaches to rows laid out by then.
        delay(500)
        with(binding) {
            // `getChildAt` returns null when no rows are laid out, and no tooltip is shown then.
            val lastChild = methods.getChildAt(methods.childCount - 1) ?: return
            val tooltip = balloon(requireContext(), tipText) {
                viewModel.tourGuide.complete(TourGuide.AccountType.add_payment_method)
            }
            tooltip.showAlignBottom(lastChild!!, 200)
        }
    }
}

/**
 * Keeps the fragment to read codEnabled and reach its viewModel while binding; items is replaced
 * wholesale by the fragment's collector, with no diffing.
 */
private class PaymentMethodsAdapter(
    private val fragment: PaymentMethodsFragment,
) : RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodViewHolder>() {

    var items: List<ProviderItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return ItemPaymentMethodBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { PaymentMethodViewHolder(it) }
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PaymentMethodViewHolder(
        private val binding: ItemPaymentMethodBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProviderItem) {
            binding.apply {
                val payment = item.payment
                icon.setImageResource(payment.itemLogo)
                name.setText(payment.label)
                // The old listener is cleared before isChecked is set, so setting the state for a
                // recycled holder does not fire the previous item's listener; the new listener is
                // attached only afterward.
                status.setOnCheckedChangeListener(null)
                status.isChecked = item.checked
                // A row is disabled only when it is checked and codEnabled is set: checked true
                // with codEnabled true gives disabled, while an unchecked row stays enabled either
                // way.
                status.isEnabled = !(item.checked && fragment.codEnabled)
                status.setOnCheckedChangeListener(PaymentCheckedListener(item, fragment))
                // Clicking anywhere on the row, not only the switch, selects the payment in the
                // view model.
                root.setOnClick { fragment.viewModel.selectPayment(item) }
            }
        }
    }
}
