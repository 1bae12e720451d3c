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
import app.core.parse.addDivider
import app.core.parse.setChildFragmentResultListener
import app.core.resource.ShopPreferences
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.catalog.viewmodel.ProductAddDialog
import app.tour.Tour
import collections.EmptyParams
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.BusinessHourBundle
import com.garmevia.dralarix.databinding.FragmentHomeBinding
import com.garmevia.dralarix.databinding.ItemBannerBinding
import com.bumptech.glide.Glide
import dialogs.OpenAfterDialog
import dialogs.ShareStoreDialog
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseViewModelFragment(R.layout.fragment_home) {

    override val viewModel: ShopViewModel by viewModel()

    val binding by ViewBindingDelegate(FragmentHomeBinding::class.java, this)
    var showOnboarding = true
    private var isHandled = false

    private val prefs: ShopPreferences by inject()

    private val switchListener = BusinessHoursSwitchListener(this)

    val bannerAdapter by adapter(ItemBannerBinding::inflate) { banner ->
        Glide.with(image).load(banner.image).into(image)

        // The click is logged even when the banner has no deeplink; only a non-empty link leads to
        // navigation.
        root.setOnDebouncedClickListener {
            viewModel.logBannerClick()
            if (!banner.deeplink.isNullOrEmpty()) {
                viewModel.navigateTo(banner.deeplink)
            }
        }
    }

    lateinit var productsAdapter: SelectedImageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is created here so each new view gets its own instance, and it must exist
        // before onViewCreated wires it, since reading the lateinit property earlier throws.
        productsAdapter = SelectedImageAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These listeners are registered on every view creation so results from dialogs shown on
        // childFragmentManager reach this fragment, and each key must match the one its dialog
        // sends results under.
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

        productsAdapter.onImageClick = ::addProduct

        with(binding) {
            products.adapter = productsAdapter
            products.addDivider(R.drawable.divider_12dp)
            rvBanners.adapter = bannerAdapter
            // Snapping makes the banner list settle on one banner at a time instead of stopping
            // between items.
            PagerSnapHelper().attachToRecyclerView(rvBanners)
            btnView.setOnDebouncedClickListener { viewModel.onButtonViewClicked() }
            shopUrl.setOnDebouncedClickListener { viewModel.onReloadClicked() }
            shopUrl.setOnLongClickListener (
                TextCopyLongClickListener(
                    this@HomeFragment, this
                )
            )
            // The view model is told first, then the dialog opens and the onboarding share step is
            // tracked.
            share.setOnDebouncedClickListener {
                viewModel.onShareClicked()
                handleShareClick()
            }

            onboardingCreateStore.setOnDebouncedClickListener {
                viewModel.onButtonCreateStoreClicked()
            }

            onboardingAddProducts.setOnDebouncedClickListener {
                viewModel.onButtonAddProdClicked()
            }

            onboardingDeliveryMethods.setOnDebouncedClickListener {
                viewModel.onButtonDeliveryClicked()
            }

            onboardingPaymentMethods.setOnDebouncedClickListener {
                viewModel.onButtonPaymentClicked()
            }

            analyticsTabs.addOnTabSelectedListener(
                BusinessTabSelectionListener(this@HomeFragment)
            )

            qaAddProduct.setOnDebouncedClickListener {
                viewModel.onButtonProductClicked()
            }

            qaDiscounts.setOnDebouncedClickListener {
                viewModel.onButtonDiscountClicked()
            }

            qaReviews.setOnDebouncedClickListener {
                viewModel.onButtonReviewsClicked()
            }

            qaDesign.setOnDebouncedClickListener {
                viewModel.onButtonDesignClicked()
            }

            qaDelivery.setOnDebouncedClickListener {
                viewModel.onButtonOrdersClicked()
            }

            qaPayments.setOnDebouncedClickListener {
                viewModel.onButtonPaymentsClicked()
            }

            mbMessageUs.setOnDebouncedClickListener {
                viewModel.onButtonHelpClicked()
            }
            ivPro.setOnDebouncedClickListener {
                viewModel.onButtonSubscriptionClicked()
            }

            containerGetDomain.setOnDebouncedClickListener {
                viewModel.onDomainNameClicked()
            }

            scrollView.setOnScrollChangeListener(ScrollFabListener(this))

            fabChatbot.setOnDebouncedClickListener {
                viewModel.onFabChatbotClicked()
            }
        }
        viewModel.run {
            observe(storeStatusFlow, TitleCollector(this@HomeFragment))
            observe(dralarixProFeature, ProVisibilityCollector(this@HomeFragment))
            observe(storeInfo, DomainStateCollector(this@HomeFragment))
            observe(domainFlow, SubtitleCollector(this@HomeFragment))
            observe(planFlow, TextCollector2(this@HomeFragment))
            observe(productFlow, ScreenTitleCollector(this@HomeFragment))
            observe(cartFlow, TitleFlowCollector(this@HomeFragment))
            observe(orderFlow, QuickActionTitleCollector(binding.qaDelivery))
            observe(accountFlow, OpenStateCollector(this@HomeFragment))
            observe(productsCountFlow,TourCollector(this@HomeFragment))
            observe(isOnboardingVisible, CardVisibilityCollector(this@HomeFragment))
            observe(isFirstProductAdded, FirstDoneCollector(this@HomeFragment))
            observe(isFirstProductAddedFlow, SecondDoneCollector(this@HomeFragment))
            observe(areDeliveryMethodsAdded, ThirdDoneCollector(this@HomeFragment))
            observe(arePaymentMethodsOpened, DoneFlowCollector(this@HomeFragment))
            observe(isLoadingState, CollectDoneFlow(this@HomeFragment))
            observe(showOnboardingFlag2, OnboardingEventCollector(this@HomeFragment))
            observe(showOnboardingFlag, OnboardingShareCollector(this@HomeFragment))
            observe(combinedOnboardingFlow, ProgressCollector(this@HomeFragment))
            observe(products, ProductListCollector(this@HomeFragment))

            viewLifecycleOwner.lifecycleScope.launchWhenResumed { products.collect { } }
            observe(todaySales, TextCollector(this@HomeFragment))
            observe(todayNumberOfOrders, StatusTextCollector(this@HomeFragment))
            observe(lastMonthSales, SubtitleTextCollector(this@HomeFragment))
            observe(lastMonthNumberOfOrders, HeaderTextCollector(this@HomeFragment))
            observe(settingsFlow, ClockVisibilityCollector(this@HomeFragment))
            observe(businessHoursFlow, FlagCollector(this@HomeFragment))
            liveDataMain.observe(viewLifecycleOwner, Observer(WebViewOpener(this@HomeFragment)))
            observe(discountFlow, ProductListCollector2(this@HomeFragment))
            observe(discountStateFlow, BannerVisibilityCollector(this@HomeFragment))
            observe(chatbotStatusFlow, ConfirmationCollector(this@HomeFragment))
            observe(discountsEnabled, QaDiscountsCollector(this@HomeFragment))
            observe(chatbotStateFlow, OnboardingStepCollector(viewModel, this@HomeFragment))
            // LiveData observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed and are not stacked up when it is recreated.
            storeUrlLiveDataReadOnly.observe(viewLifecycleOwner, Observer(UrlOpener(this@HomeFragment)))
            navigationLiveDataReadOnly.observe(viewLifecycleOwner, Observer(DomainSetupDialog(this@HomeFragment)))
            observe(isChatbotEnabled) { isEnabled ->
                binding.fabChatbot.isVisible = isEnabled
            }
        }

        viewModel.apply {
            // Stored flags are pushed into the view model before initOnboardingState so it starts
            // from persisted values, and a missing key counts as not done.
            areDeliveryMethodsAdded.value = prefs.preferences.getBoolean(
                "is_delivery_methods_created",
                false
            )
            arePaymentMethodsOpened.value = prefs.preferences.getBoolean(
                "is_payment_methods_opened",
                false
            )
            initOnboardingState()
            // These events fire on every view creation while the stored flag stays true, not only
            // when it first became true.
            if (prefs.preferences.getBoolean(
                    "is_first_product_added",
                    false
                )
            ) {
                eventTracker.track(Tour.onboarding_add_first_product)
            }
            if (prefs.preferences.getBoolean(
                    "is_delivery_methods_created",
                    false
                )
            ) {
                eventTracker.track(Tour.onboarding_setup_delivery)
            }
            if (prefs.preferences.getBoolean(
                    "is_payment_methods_opened",
                    false
                )
            )
                eventTracker.track(Tour.onboarding_setup_payments)
            // Launched in viewModelScope, so the refresh is not cancelled when the view is
            // destroyed.
            viewModelScope.launch { refresh() }
        }
        Analytics.track(AnalyticsEvent.seller_main_screen_view, EmptyParams)
    }

    fun addProduct() {
        ProductAddDialog().show(childFragmentManager, null)
    }

    fun handleShareClick() {
        val dialog = ShareStoreDialog()
        dialog.show(childFragmentManager, "share")
        viewModel.eventTracker.track(Tour.onboarding_share)
        // Only while the onboarding flag is set, the loading state is raised before the send
        // starts, so observers see loading during the request.
        if (viewModel.showOnboardingFlag.value) {
            viewModel.isLoadingState.value = true
            viewModel.viewModelScope.launch { viewModel.sendOnboardingState() }
        }
    }

    fun setSwitchChecked(isChecked: Boolean) {
        // Detach the listener so the programmatic change is not reported as a user toggle
        with(binding) {
            openSwitch.setOnCheckedChangeListener(null)
            openSwitch.isChecked = isChecked
            openSwitch.setOnCheckedChangeListener(switchListener)
        }
    }

    fun showOpenAfterDialog(showLoading: Boolean) {
        // An empty list becomes null, so the dialog gets either null or a non-empty list.
        val products = if (viewModel.productsLiveData.value.isNullOrEmpty()) null
        else viewModel.productsLiveData.value
        val businessHourBundle = BusinessHourBundle(
            showOnboarding = showOnboarding,
            isLoading = viewModel.isLoading,
            products = products,
        )
        OpenAfterDialog.newInstance(businessHourBundle).show(childFragmentManager, null)
    }
}
