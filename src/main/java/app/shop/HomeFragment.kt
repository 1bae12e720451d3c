/*
 * Builds the seller's home screen. Layout clicks go to the view model or to small handler objects
 * that each get this fragment. Coroutines tied to the view lifecycle copy view-model flows and
 * LiveData into the layout. Child dialogs report back under three fragment-result keys. Order
 * matters in two places. The products adapter is made in onCreateView so that onViewCreated can
 * attach it. Saved onboarding flags are pushed into the view model before initOnboardingState and
 * refresh run.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener
import app.core.parse.adapter
import app.core.parse.RecyclerViewDecorations.addDividers
import app.core.parse.setChildFragmentResultListener
import app.core.resource.ShopPreferences
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.catalog.viewmodel.ProductAddDialog
import app.tour.DeliveryFormFragment.AccountType as Tour
import com.garmevia.dralarix.data.model.Banner
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessHourBundle
import com.garmevia.dralarix.databinding.FragmentHomeBinding
import com.garmevia.dralarix.databinding.ItemBannerBinding
import com.bumptech.glide.Glide
import dialogs.OpenAfterDialog
import dialogs.ShareStoreDialog
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseViewModelFragment(R.layout.fragment_home) {

    /**
     * Koin's viewModel delegate resolves this from the fragment's ViewModelStore, so one instance
     * outlives view recreation while the fragment itself lives.
     */
    override val viewModel: ShopViewModel by viewModel()

    /**
     * Every view wired in onViewCreated is reached through this binding, inside with(binding).
     */
    val binding by ViewBindingDelegate(FragmentHomeBinding::class.java, this)
    /**
     * Passed as isBusinessHourEnabled in showOpenAfterDialog. It starts true, and no code in this
     * class changes it.
     */
    var showOnboarding = true
    private var isHandled = false

    private val prefs: ShopPreferences by inject()

    /**
     * One instance is kept so that setSwitchChecked reattaches exactly the same listener after a
     * programmatic change.
     */
    private val switchListener = BusinessHoursSwitchListener(this)

    /**
     * Inside the block the receiver is the item's ItemBannerBinding, so image and root are that
     * banner row's views. The binding itself is handed to DeeplinkVersionCheck.
     */
    val bannerAdapter by adapter<ItemBannerBinding, Banner>(ItemBannerBinding::inflate) { banner ->
        Glide.with(image).load(banner.image).into(image)

        // The banner's versions decide whether its deeplink opens or the feature-unavailable
        // dialog shows.
        root.setOnDebouncedClickListener(DeeplinkVersionCheck(this, banner, this@HomeFragment))
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view is first created. A fresh
     * adapter replaces it each time the view is recreated.
     */
    lateinit var productsAdapter: SelectedImageAdapter
    var pendingRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before super inflates the layout, so it exists when onViewCreated sets it on the
        // products list.
        productsAdapter = SelectedImageAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key must equal the request key the matching child dialog sets its result with, or
        // the listener never fires.
        setChildFragmentResultListener(
            "open_after_dialog",
            CancelConfirmResultListener(this)
        )

        setChildFragmentResultListener(
            "add_product",
            ProductTitleResultListener(this)
        )

        setChildFragmentResultListener(
            "share_store_dialog",
            ShareOptionsListener(this)
        )

        // Tapping an image in the products list opens the add-product dialog through addProduct.
        productsAdapter.onImageClick = ::addProduct

        with(binding) {
            products.adapter = productsAdapter
            products.addDividers(R.drawable.divider_12dp)
            rvBanners.adapter = bannerAdapter
            // The snap helper makes the horizontal banner list settle on one banner after each
            // fling, like a pager.
            PagerSnapHelper().attachToRecyclerView(rvBanners)
            buttonView.setOnDebouncedClickListener { viewModel.onHomepageShopClick() }
            // Launched in the view model's scope rather than the view's, so the load is not
            // cancelled if the view is destroyed mid-request.
            shopUrl.setOnDebouncedClickListener { viewModel.viewModelScope.launch { ProductLoader(viewModel).load() } }
            // The copy listener gets both the fragment and the binding, which is this inside with.
            shopUrl.setOnLongClickListener (
                TextCopyLongClickListener(
                    this@HomeFragment, this
                )
            )
            // The share is tracked first, then the dialog opens and the onboarding share step is
            // tracked.
            share.setOnDebouncedClickListener {
                ShareAnalyticsLambda(this@HomeFragment)()
            }

            onboardingCreateStore.setOnDebouncedClickListener {
                OpenSettingsAction(this@HomeFragment)()
            }

            onboardingAddProducts.setOnDebouncedClickListener {
                AddProductReference(this@HomeFragment)()
            }

            onboardingDeliveryMethods.setOnDebouncedClickListener {
                viewModel.setupDeliveryMethods()
            }

            onboardingPaymentMethods.setOnDebouncedClickListener {
                viewModel.onButtonPaymentClicked()
            }

            analyticsTabs.addOnTabSelectedListener(
                BusinessTabSelectionListener(this@HomeFragment)
            )

            qaAddProduct.setOnDebouncedClickListener {
                AddProductAction2(this@HomeFragment)()
            }

            qaDiscounts.setOnDebouncedClickListener {
                DiscountsAction(this@HomeFragment)()
            }

            qaReviews.setOnDebouncedClickListener {
                ReviewsAction(this@HomeFragment)()
            }

            qaDesign.setOnDebouncedClickListener {
                DesignClickHandler(this@HomeFragment)()
            }

            qaDelivery.setOnDebouncedClickListener {
                DeliveriesClickHandler(this@HomeFragment)()
            }

            qaPayments.setOnDebouncedClickListener {
                PaymentsClickHandler(this@HomeFragment)()
            }

            mbMessageUs.setOnDebouncedClickListener {
                MainScreenOpener(this@HomeFragment)()
            }
            ivPro.setOnDebouncedClickListener {
                viewModel.onButtonSubscriptionClicked()
            }

            containerGetDomain.setOnDebouncedClickListener {
                DomainConfigOnClick(this@HomeFragment)()
            }

            // Scroll position changes are handed to ScrollFabListener together with the binding.
            scrollView.setOnScrollChangeListener(ScrollFabListener(this))

            fabChatbot.setOnDebouncedClickListener {
                viewModel.onFabChatbotClicked()
            }
        }
        // Inside run the view model is the receiver, so storeName, products and the other flows
        // below are its properties. Each collector is a separate coroutine started through
        // collectOnView.
        viewModel.run {
            collectOnView { TitleCollector(storeName, this@HomeFragment).invoke(this) }
            collectOnView { ProVisibilityCollector(dralarixProFeature, this@HomeFragment).collectVisibility() }
            collectOnView { DomainStateCollector(storeInfo, this@HomeFragment).collect() }
            collectOnView { SubtitleCollector(receiveOrdersTitle, this@HomeFragment).invoke(this) }
            collectOnView { TextCollector2(receiveOrdersDescription, this@HomeFragment).invoke(this) }
            collectOnView { ScreenTitleCollector(deliveryStepTitle, this@HomeFragment).invoke(this) }
            collectOnView { TitleFlowCollector(paymentStepTitle, this@HomeFragment).collect() }
            collectOnView { QuickActionTitleCollector(deliveryActionTitle, binding.qaDelivery).collect() }
            collectOnView { OpenStateCollector(isStoreOpen, this@HomeFragment).collect() }
            collectOnView { TourCollector(showTour, this@HomeFragment).invoke(this) }
            collectOnView { CardVisibilityCollector(isOnboardingVisible, this@HomeFragment).invoke(this) }
            collectOnView { FirstDoneCollector(isStoreCreated, this@HomeFragment).collect() }
            collectOnView { SecondDoneCollector(isFirstProductAdded, this@HomeFragment).collect() }
            collectOnView { ThirdDoneCollector(areDeliveryMethodsAdded, this@HomeFragment).collect() }
            collectOnView { DoneFlowCollector(arePaymentMethodsOpened, this@HomeFragment).collect() }
            collectOnView { CollectDoneFlow(testStoreClicked, this@HomeFragment).collectDone() }
            collectOnView { OnboardingEventCollector(isAllOrdersAdded, viewModel).run() }
            collectOnView { OnboardingShareCollector(allAddHasBeenCompleted, this@HomeFragment).collectShare() }
            collectOnView { ProgressCollector(onboardingProgress, this@HomeFragment).collectProgress() }
            collectOnView { ProductListCollector(products, this@HomeFragment).collect() }

            // Unlike the collectors around it, this one runs only while the view is resumed and
            // suspends when it pauses.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed { ProductFlowCollector(viewModel, this@HomeFragment).collect() }
            collectOnView { TextCollector(todaySales, this@HomeFragment).collect() }
            collectOnView { StatusTextCollector(todayNumberOfOrders, this@HomeFragment).collect() }
            collectOnView { SubtitleTextCollector(lastMonthSales, this@HomeFragment).collect() }
            collectOnView { HeaderTextCollector(lastMonthNumberOfOrders, this@HomeFragment).collect() }
            collectOnView { ClockVisibilityCollector(isFollowingBusinessHours, this@HomeFragment).collect() }
            collectOnView { FlagCollector(businessHoursIsEnabled, this@HomeFragment).collect() }
            // The LiveData observers are bound to viewLifecycleOwner. They detach when the view is
            // destroyed and are not stacked again when it is recreated.
            showAdjustedStore.observe(viewLifecycleOwner, Observer(WebViewOpener(this@HomeFragment)))
            collectOnView { ProductListCollector2(visibleBanners, this@HomeFragment).collect() }
            collectOnView { BannerVisibilityCollector(hasVisibleBanners, this@HomeFragment).collect() }
            collectOnView { ConfirmationCollector(eventHomepageShopClick, this@HomeFragment).collect() }
            // The share and dralarix_pro links do what the share button and the Pro badge do.
            collectOnView { chatbotRepository.pages.share.collect { if (it.getContentIfNotHandled() == true) handleShareClick() } }
            collectOnView { chatbotRepository.pages.text.collect { UrlOpener(this@HomeFragment)(it) } }
            collectOnView { QaDiscountsCollector(discountsEnabled, this@HomeFragment).collect() }
            collectOnView { OnboardingStepCollector(tourStep, viewModel, this@HomeFragment).collect() }
            // The same opener class serves both LiveData events here and the chatbot text flow
            // above.
            storeUrlLiveData.observe(viewLifecycleOwner, Observer(UrlOpener(this@HomeFragment)))
            navigationLiveData.observe(viewLifecycleOwner, Observer(DomainSetupDialog(this@HomeFragment)))
            collectOnView { isChatbotEnabled.collect { isEnabled ->
                binding.fabChatbot.isVisible = isEnabled
            } }
        }

        // Saved flags are copied into the view model before initOnboardingState runs. A missing
        // key reads as false.
        viewModel.apply {
            areDeliveryMethodsAdded.value = prefs.preferences.getBoolean(
                "is_delivery_methods_created",
                false
            )
            arePaymentMethodsOpened.value = prefs.preferences.getBoolean(
                "is_payment_methods_opened",
                false
            )
            initOnboardingState()
            // Each saved flag also marks its tour step complete. This happens on every view
            // creation, so complete can be called repeatedly for the same step. With nothing
            // saved, no step is completed here.
            if (prefs.preferences.getBoolean(
                    "is_first_product_added",
                    false
                )
            ) {
                eventTracker.complete(Tour.onboarding_add_first_product)
            }
            if (prefs.preferences.getBoolean(
                    "is_delivery_methods_created",
                    false
                )
            ) {
                eventTracker.complete(Tour.onboarding_setup_delivery)
            }
            if (prefs.preferences.getBoolean(
                    "is_payment_methods_opened",
                    false
                )
            )
                eventTracker.complete(Tour.onboarding_setup_payments)
            // Runs in the view model's scope, so the refresh is not cancelled if the view goes
            // away first.
            viewModelScope.launch { refresh() }
        }
        // Fired once per onViewCreated, so returning from the back stack with a new view sends the
        // event again.
        Analytics.track(AnalyticsEvent.seller_main_screen_view, emptyMap())
    }

    /**
     * Shared by the collectors. launchWhenStarted suspends the block while the view is below
     * STARTED, and cancels it when the view lifecycle is destroyed.
     */
    private fun collectOnView(block: suspend CoroutineScope.() -> Unit) =
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(block)

    fun addProduct() {
        // Shown on the child fragment manager, so its result can reach the child-fragment result
        // listeners set in onViewCreated.
        ProductAddDialog().show(childFragmentManager, null)
    }

    /**
     * This is reached both from the share link flow and from the share button's handler. Each call
     * opens a new dialog tagged share and calls complete for the share tour step again.
     */
    fun handleShareClick() {
        val dialog = ShareStoreDialog()
        dialog.show(childFragmentManager, "share")
        viewModel.eventTracker.complete(Tour.onboarding_share)
        // Only once the first four steps are done, the share step is marked done before the
        // store is reported as onboarded.
        if (viewModel.allAddHasBeenCompleted.value) {
            viewModel.testStoreClicked.value = true
            viewModel.viewModelScope.launch { OnboardingRequester(viewModel).request() }
        }
    }

    fun setSwitchChecked(isChecked: Boolean) {
        // Detach the listener so the programmatic change is not reported as a user toggle
        with(binding) {
            // A null listener here means the assignment on the next line triggers no callback at
            // all.
            openSwitch.setOnCheckedChangeListener(null)
            openSwitch.isChecked = isChecked
            openSwitch.setOnCheckedChangeListener(switchListener)
        }
    }

    /**
     * The dialog bundle is built from current view-model state. If productsLiveData holds null or
     * an empty list, businessHours becomes null. If it holds, say, two items, that list is passed
     * as is.
     */
    fun showOpenAfterDialog(showLoading: Boolean) {
        val products = if (viewModel.productsLiveData.value.isNullOrEmpty()) null
        else viewModel.productsLiveData.value
        val businessHourBundle = BusinessHourBundle(
            isBusinessHourEnabled = showOnboarding,
            isBusinessHourSpecified = viewModel.hasBusinessHours,
            businessHours = products,
        )
        // A null tag means the dialog cannot later be looked up by tag.
        OpenAfterDialog.newInstance(businessHourBundle).show(childFragmentManager, null)
    }
}
