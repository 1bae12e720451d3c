/*
 * Hosts tabbed screens in a child container under a bottom navigation bar and ties them to a
 * HomeViewModel. When the view is created, it opens a pending screen or the stored launch tab, but
 * only if the container is still empty. It then collects view model flows that drive the language
 * change, the push and email dialogs, the orders badge and a tour balloon. onResume attaches the
 * navigator and starts the view model coroutines, and onPause detaches it and cancels the periodic
 * job. updateBottomNavSelection syncs the highlighted tab with whichever child fragment is
 * visible.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.AccountFragment
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.base.ViewUtils
import app.core.parse.setChildFragmentResultHandler
import app.customer.viewmodel.CustomerSortRepository
import app.orders2.OrderListFragment
import app.di5.StoreFragment
import app.tour.DeliveryFormFragment.AccountType
import app.tour.DemoOrderTour
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentMainBinding
import app.analytics.Analytics
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavigationStack
import navigation.NavigationStack.Screen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sh.TabEvents

class MainFragment : BaseViewModelFragment(R.layout.fragment_main) {
    /**
     * requireArguments throws if the fragment was created without an arguments bundle; the "tab"
     * value is passed to the view model through Koin.
     */
    override val viewModel: HomeViewModel by viewModel { parametersOf(requireArguments().get("tab")) }
    private val tabEvents: TabEvents<NavigationStack> = get(named<NavigationStack>())

    fun findVisibleChildFragment(): Fragment? =
        // Only the tabs in the container count; a dialog shown on this fragment is not a tab.
        childFragmentManager.fragments.find { it.isVisible && it.id == R.id.container }

    companion object

    /**
     * Lazy, so the same handler instance is reattached on every resume.
     */
    private val hostCallback by lazy { ScreenCommandHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Detaching here means commands sent while paused never reach this fragment.
        tabEvents.getNavigatorHolder().removeNavigator()
        // Only the periodic job is stored and cancelled; the coroutine started from InitCoroutine
        // in onResume is not tracked.
        viewModel.job?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        tabEvents.getNavigatorHolder().setNavigator(hostCallback)
        // Each resume launches a fresh InitCoroutine and replaces job with a new periodic refresh,
        // so pausing and resuming never leaves two refresh loops.
        viewModel.viewModelScope.launch { InitCoroutine(viewModel).run() }
        viewModel.job = viewModel.viewModelScope.launch { PeriodicRefreshCoroutine(viewModel).run() }
    }

    private val binding by ViewBindingDelegate(FragmentMainBinding::class.java, this)
    private val navItemListener = MainNavItemListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setChildFragmentResultHandler("AddEmail") {
            viewModel.productRepository.navigateTo(viewModel.userRepository.settings.account.accountInfo)
        }
        // After recreation the fragment manager restores the child, so the initial navigation runs
        // only on first creation. "orders" and "products" map to their screens; any other value,
        // including null, opens Home, and each branch logs a click first.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            // A pending screen takes precedence over the last opened tab
            viewModel.screen?.also { viewModel.backStack.navigate(it) }
               ?: when (viewModel.preferenceStore.getLaunchScreen()) {
                    "orders" -> Analytics.track("icon", "orders", AnalyticsEvent.NAVIGATION_CLICK).also { viewModel.backStack.navigate(Screen.Orders) }
                    "products" -> Analytics.track("icon", "products", AnalyticsEvent.NAVIGATION_CLICK).also { viewModel.backStack.navigate(Screen.Products) }
                    else -> Analytics.track("icon", "home", AnalyticsEvent.NAVIGATION_CLICK).also { viewModel.backStack.navigate(Screen.Home) }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selectedLanguage.collectLatest { language ->
                if (language != null) {
                    // The view model outlives recreate(). Clearing the value first keeps the new
                    // collector from seeing it again and recreating in a loop.
                    viewModel.selectedLanguage.value = null
                    requireActivity().recreate()
                }
            }
        }

        updateBottomNavSelection()
        // Badge on the orders tab follows the observed count
        viewModel.events.observe(
            viewLifecycleOwner,
            ObserverAdapter<Int> { badge ->
                if (badge > 0) {
                    // Any count above zero shows the badge, and zero or less removes it.
                    binding.bottomNavigationView.getOrCreateBadge(R.id.tab_orders)
                } else {
                    binding.bottomNavigationView.removeBadge(R.id.tab_orders)
                }
            }
        )
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pushDialogVisible.collectLatest { event ->
                if (event.getContentIfNotHandled() == true) {
                    PushNotificationInfoDialog().show(childFragmentManager, "turn_on_push_dialog")
                }
            }
        }
        // show add email dialog
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.emailPromptVisible.collectLatest { event ->
                if (event.getContentIfNotHandled() == true) {
                    AddEmailInfoDialog().show(childFragmentManager, "add_email_dialog")
                }
            }
        }
        // This runs in viewModelScope on Dispatchers.Default, so it is not tied to the view, and
        // every onViewCreated starts another one.
        viewModel.viewModelScope.launch(Dispatchers.Default) { StartupCoroutine(viewModel).run() }

        // One collector and one balloon per view: both go with the view, which a return from another screen rebuilds.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.accountState.collectLatest { pair ->
                pair?.runCatching {
                    when (first) {
                        // The anchor is the second child of the nav bar's first child, meaning the
                        // menu item at index 1. Tapping the balloon starts the demo tour.
                        AccountType.demo_order_received -> ViewUtils.createBalloon(this@MainFragment, second) {
                            get<DemoOrderTour>().start(AccountType.demo_order_received)
                        }.showAlignTop(binding.bottomNavigationView.let { navigation: ViewGroup -> (navigation[0] as ViewGroup).getChildAt(1) }, 0, 0)
                        else -> {}
                    }
                }
            }
        }
    }

    fun updateBottomNavSelection() {
        val navigation = binding.bottomNavigationView
        // Setting selectedItemId fires the selection listener, so it is removed first to avoid
        // triggering navigation again.
        navigation.setOnItemSelectedListener(null)
        // No visible child and unrecognized fragment types both fall back to the home tab.
        navigation.selectedItemId = findVisibleChildFragment()?.let {
            when (it) {
                is OrderListFragment -> R.id.tab_orders
                is CustomerSortRepository -> R.id.tab_products
                is StoreFragment -> R.id.tab_store
                is AccountFragment -> R.id.tab_account
                else -> {
                    R.id.tab_home
                }
            }
        } ?: R.id.tab_home
        navigation.setOnItemSelectedListener(navItemListener)
    }
}
