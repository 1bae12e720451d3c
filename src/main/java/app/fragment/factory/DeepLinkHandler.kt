/*
 * Turns an incoming Android Uri into navigation and one-shot UI signals. handleUri picks a branch
 * from the host, then from the path or a query id, and builds a back stack through tracker with
 * screens from supportListener. Most branches first pass the canNavigate session check, and some
 * also check country rules, the cached store or the result of a repository fetch before they move.
 * Signals that a target screen must react to are written into the shared PageStates flows,
 * sometimes after a fixed delay or a short wait, so that screens observing those flows can act on
 * them.
 */
package app.fragment.factory

import android.net.Uri
import app.cart.TableStatusRepository
import app.cart.TableStatusRequest
import app.paging.ProductRepository
import app.paging.ShopRepository as CategoryRepository
import app.di4.Event
import app.di4.Outcome
import app.di4.onSuccess
import app.core.resource.ResourceProvider
import app.core.resource.SessionStore
import app.core.resource.UrlPreferences
import app.customer.viewmodel.CustomerSortRepository
import app.orders3.PaymentAvailabilityManager
import app.delivery.state.IntegrationRepository
import navigation.AnalyticsTracker
import navigation.NavigationStack
import app.order.model.OrderProductStatus
import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Instruction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.IntercomSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.delivery4.SubscriptionStore

/**
 * Holds the repositories and navigation helpers that the deep-link branches query. Most branches
 * end in tracker.newRootChain, which is given the main tab screen first and then any screens to
 * stack on top of it.
 */
class DeepLinkHandler(
    val supportListener: ScreenRegistry,
    val resourceProvider: ResourceProvider,
    val tracker: AnalyticsTracker,
    val urlPreferences: UrlPreferences,
    val shopRepository: ShopRepository,
    val paymentRepository: PaymentRepository,
    val orderFilterRepository: OrderFilterRepository,
    val storeRepository: StoreRepository,
    orderRepository: OrderRepository,
    val catalogShopRepository: ProductRepository,
    val productRepository: CategoryRepository,
    val sessionStore: SessionStore,
    val integrationRepository: IntegrationRepository,
    val tableStatusRepository: TableStatusRepository,
    val subscriptionStore: SubscriptionStore,
    val paymentAvailabilityManager: PaymentAvailabilityManager,
    val addressStringBuilder: IntercomLauncher) {

    /**
     * One PageStates per handler. Branches write to its mutable flows, and screens read the
     * matching read-only flows.
     */
    val pages = PageStates()

    /**
     * True only when the session token is not blank and a cached store exists with a non-blank
     * storeName. With a token but no cached store, the safe call yields null, null == false is
     * false, and the result is false. Almost every navigating branch returns early when this is
     * false.
     */
    val canNavigate: Boolean
        get() {
            val noToken = sessionStore.token().isBlank()
            if (!noToken && storeRepository.getCachedStore()?.storeName?.isBlank() == false) {
                return true
            }
            return false
        }

    /**
     * A null host ends handling at once. A host or path that no branch matches does nothing, and
     * so does a missing path wherever the code uses "?: return". Calls that suspend, such as
     * delays and fetches, keep the caller suspended until the chosen branch finishes.
     */
    suspend fun handleUri(uri: Uri) {
        when (uri.host ?: return) {
            "products" -> {
                // A non-blank product_id takes priority over the path, so
                // "products/categories?product_id=5" opens product 5 and ignores the path.
                val productIdStr = uri.getQueryParameter("product_id").orEmpty()
                if (!productIdStr.isBlank()) {
                    openProduct(productIdStr)
                    return
                }
                when (uri.path ?: return) {
                    "/categories/add" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                        pages.setProductTab(CustomerSortRepository.ProductTab.CATEGORIES)
                        // Passing null for both arguments opens the category editor with no
                        // existing category, as a new one. It is pushed on top of the Products
                        // root set just before.
                        val navDest = supportListener.categories.editCategory(null, null)
                        tracker.navigateTo(navDest)
                    }

                    "/categories" -> {
                        // A category_id hands control to openCategory, which only navigates once
                        // the category has loaded. Without an id, the Categories tab is shown.
                        val categoryIdStr = uri.getQueryParameter("category_id").orEmpty()
                        if (!categoryIdStr.isBlank()) {
                            openCategory(categoryIdStr)
                            return
                        }
                        if (canNavigate) {
                            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                            pages.setProductTab(CustomerSortRepository.ProductTab.CATEGORIES)
                        }
                    }

                    "" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                        pages.setProductTab(CustomerSortRepository.ProductTab.PRODUCTS)
                    }

                    "/add" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                        pages.setProductTab(CustomerSortRepository.ProductTab.PRODUCTS)
                        // The tab is selected first, then the add-product signal is raised for the
                        // Products screen to pick up.
                        pages.addProductFlow.value = Event(true)
                    }

                    "/cross_selling" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                        pages.setProductTab(CustomerSortRepository.ProductTab.PRODUCTS)
                        pages.crossSellingFlow.value = Event(true)
                    }

                    "/modifiers" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
                        pages.setProductTab(CustomerSortRepository.ProductTab.PRODUCTS)
                        pages.modifiersFlow.value = Event(true)
                    }
                }
            }

            "orders" -> {
                // An id query opens that order's detail screen directly, without replacing the
                // root. A non-numeric id such as "abc" fails toLongOrNull and nothing happens.
                val orderIdStr = uri.getQueryParameter("id").orEmpty()
                if (!orderIdStr.isBlank()) {
                    if (!canNavigate) return
                    val orderId = orderIdStr.toLongOrNull() ?: return
                    tracker.navigateTo(supportListener.order.orderDetail(orderId))
                    return
                }

                val path = uri.path.orEmpty()
                if (!canNavigate) return
                // The Orders root is set before the filter is applied, so an unknown path still
                // lands on Orders with its filter unchanged.
                tracker.newRootScreen(supportListener.mainScreen(NavigationStack.Screen.Orders))
                when (path) {
                    "/pending" -> orderFilterRepository.applyFilterType(OrderProductStatus.PENDING, false)
                    "/accepted" -> orderFilterRepository.applyFilterType(OrderProductStatus.ACCEPTED, false)
                    "/rejected" -> orderFilterRepository.applyFilterType(OrderProductStatus.REJECTED, false)
                    "/shipped" -> orderFilterRepository.applyFilterType(OrderProductStatus.SHIPPED, false)
                    "/delivered" -> orderFilterRepository.applyFilterType(OrderProductStatus.COMPLETED, false)
                }
            }

            "store" -> {
                when (uri.path ?: return) {
                    "/customers" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.customers.customerList)
                    }

                    "/discounts" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.settings.discounts.discountList)
                    }

                    "/discounts/add" -> {
                        if (!canNavigate) return
                        // Builds a three-level stack, Store, then the discount list, then the
                        // create form, so going back from the form returns to the list.
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.settings.discounts.discountList, supportListener.settings.discounts.createDiscount)
                    }
                    "/business_details" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store),
                         supportListener.settings.businessDetails)
                    }
                    "/business_details/hours" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store),
                         supportListener.settings.businessDetails,
                        supportListener.settings.businessHours)
                    }
                    "/business_details/contacts" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store),
                         supportListener.settings.businessDetails,
                         supportListener.settings.businessContacts)
                    }
                    "/business_details/about" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.settings.businessDetails,
                         supportListener.settings.businessDescription)
                    }
                    "/taxes" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.taxes.taxList)
                    }
                    "/taxes/types_of_fees/add_tax" -> {
                        if (!canNavigate) return
                        // Both the tax and the extra-fee links open the same taxForm with a null
                        // first argument. Only the ChargeType differs, TAX here and FEE in the
                        // next branch.
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.taxes.taxList,
                         supportListener.store.taxes.taxForm(null, ChargeType.TAX)
                        )
                    }
                    "/taxes/types_of_fees/add_extra_fee" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.taxes.taxList,
                         supportListener.store.taxes.taxForm(null, ChargeType.FEE)
                        )
                    }
                    "/taxes/types_of_fees" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.taxes.taxList, supportListener.store.taxes.taxType(false))
                    }

                    "/payments/enable_dralarix_pay" -> checkDralarixPay()
                    "/payments/enable_gcash" -> {
                        // gcashFlow is set whether or not handlePayments navigated, since
                        // handlePayments returns without reporting its outcome.
                        handlePayments()
                        pages.gcashFlow.value = Event(true)
                    }
                    "/payments/continue_kyc" -> checkGcashKyc()
                    "/payments" -> handlePayments()

                    "/devices" -> {
                        if (!canNavigate) return
                        // Even with a valid session, the devices screen opens only while the
                        // PRINTERS flag is enabled.
                        if (!FeatureFlags.isEnabled(FeatureFlags.PRINTERS)) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.devices.devicesList)
                    }

                    "/delivery/dralarix_delivery" -> checkDelivery()
                    "/delivery/add" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList, supportListener.store.delivery.deliveryForm(null, false))
                    }
                    "/delivery/weights_management" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList,
                        supportListener.store.delivery.productWeight)
                    }
                    "/delivery/pickup" -> handlePickup()
                    "/delivery/table_ordering" -> checkTableOrdering()
                    "/delivery" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList)
                    }

                    "/extensions" -> {
                        if (!canNavigate) return
                        // Sets the Store root with the extensions list on top.
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.extensions.extensionsList)
                    }
                    "/extensions/add" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.extensions.extensionsList, supportListener.store.extensions.extensionsExplore)
                        // The list under the explore screen is not created before the user goes back to it, so the extensions are fetched here.
                        integrationRepository.fetchIntegrations()
                    }
                    "/extensions/product_reviews" -> {
                        checkProductReviews()
                    }

                    "/online_store" -> openOnlineStore()
                    "/design" -> {
                        if (!canNavigate) return
                        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.storeDesign)
                    }
                    "" -> {
                        if (!canNavigate) return
                        tracker.newRootScreen(supportListener.mainScreen(NavigationStack.Screen.Store))
                    }
                }
            }

            "share" -> {
                // Share does not check canNavigate. It resets to Home, then waits 500 ms before it
                // raises the share signal.
                tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Home))
                delay(500)
                pages.shareFlow.value = Event(true)
            }

            "dralarix_pro" -> {
                // Runs FetchUrlCoroutine(this).fetchUrl() on the IO dispatcher. handleUri stays
                // suspended until it returns.
                withContext(Dispatchers.IO) { FetchUrlCoroutine(this@DeepLinkHandler).fetchUrl() }
            }
            "custom_domain" -> showOnlineStoreBanner()
            "view_store" -> {
                // Same pattern as share: Home first, then a 500 ms pause before the view-store
                // signal.
                tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Home))
                delay(500)
                pages.viewStoreFlow.value = Event(true)
            }
            "account" -> {
                // The Account root is set only with a valid session, but the path below is handled
                // either way.
                if (canNavigate) {
                    tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Account))
                }
                val path = uri.path ?: return
                when (path) {
                    "/account" -> {
                        tracker.navigateTo(supportListener.settings.account.accountInfo)
                    }

                    "/launch_screen" -> {
                        pages.launchScreenFlow.value = Event(true)
                    }

                    "/legal" -> {
                        pages.legalFlow.value = Event(true)
                    }
                    "/support" -> {
                        // Starts the support chat with "deeplink" as its argument.
                        IntercomLauncher.startIntercomChat("deeplink")
                    }

                    "/guides" -> {
                        Intercom.client().present(IntercomSpace.HelpCenter)
                    }

                    "/guides/getting_started" -> {
                        // Each guide path opens a fixed help-center collection or article by its
                        // id through the Intercom client.
                        Intercom.client().presentContent(IntercomContent.HelpCenterCollections(listOf("2948322")))
                    }

                    "/guides/design_store" -> {
                        Intercom.client().presentContent(IntercomContent.HelpCenterCollections(listOf("2948366")))
                    }
                    "/guides/products" -> {
                        Intercom.client().presentContent(IntercomContent.HelpCenterCollections(listOf("3474197")))
                    }

                    "/guides/payments" -> {
                        Intercom.client().presentContent(IntercomContent.HelpCenterCollections(listOf("3474186")))
                    }

                    "/guides/delivery" -> {
                        Intercom.client().presentContent(IntercomContent.Article("5922009"))
                    }
                    "/guides/general" -> {
                        Intercom.client().presentContent(IntercomContent.HelpCenterCollections(listOf("3234803")))
                    }

                    "/guides/payments/shopboxopay" -> {
                        Intercom.client().presentContent(IntercomContent.Article("6524739"))
                    }
                }
            }
        }
    }

    /**
     * Opens the online store screen, waits three seconds, then raises the custom-domain signal. If
     * canNavigate is false, nothing is shown and nothing is signalled.
     */
    suspend fun showOnlineStoreBanner() {
        if (!canNavigate) return
        openOnlineStore()
        delay(3000)
        pages.customDomainFlow.value = Event(true)
    }

    /**
     * Fetches the country rules and navigates only if one rule has the PAYMENT_METHODS key and
     * also lists the pay feature. An empty rule list means no navigation.
     */
    suspend fun checkDralarixPay() {
        if (!canNavigate) return
        val features = shopRepository.fetchCountryRules()
        if (features.any { it.key == FeatureFlags.PAYMENT_METHODS && it.features.contains(FeatureFlags.FEAT_DRALARIX_PAY)
            }) {
            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.payments.paymentMethods, supportListener.store.payments.dralarixPay)
        }
    }

    /**
     * Continues only on an Outcome.Success whose data is not null. Both features must sit in the
     * same PAYMENT_METHODS rule: a rule listing only the pay feature fails containsAll, and
     * nothing happens.
     */
    suspend fun checkGcashKyc() {
        val account = paymentRepository.fetchBankAccount()
        if (account !is Outcome.Success || account.data == null) return
        val features = shopRepository.fetchCountryRules()
        if (features.any { it.key == FeatureFlags.PAYMENT_METHODS && it.features.containsAll(
            listOf(FeatureFlags.FEAT_DRALARIX_PAY, FeatureFlags.FEAT_GCASH_KYC)
        ) }) {
            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.payments.paymentMethods, supportListener.store.payments.kyc.kycFlow("deeplink"))
        }
    }

    /**
     * Requires some rule with the PAYMENT_METHODS key, whatever features it lists. Without one,
     * the payment methods screen is not opened.
     */
    suspend fun handlePayments() {
        if (!canNavigate) return
        if (shopRepository.fetchCountryRules().none {
            it.key == FeatureFlags.PAYMENT_METHODS}) return
        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.payments.paymentMethods)
    }

    /**
     * Not suspending. It only needs the canNavigate check before it sets the Store root with the
     * online store screen on top.
     */
    fun openOnlineStore() {
        if (!canNavigate) return
        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.onlineStore)
    }

    /**
     * Same check as checkDralarixPay, but against the DELIVERY rule and the delivery feature. On a
     * match it opens the delivery list with the delivery screen on top.
     */
    suspend fun checkDelivery() {
        if (!canNavigate) return
        val features = shopRepository.fetchCountryRules()
        if (features.any { it.key == FeatureFlags.DELIVERY && it.features.contains(FeatureFlags.FEAT_DRALARIX_DELIVERY)
            }) {
            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList, supportListener.store.delivery.dralarixDelivery)
        }
    }

    /**
     * Only food-and-beverage stores (isFnb true) go on. A null cached store fails the check and
     * returns.
     */
    suspend fun handlePickup() {
        if (!canNavigate) return
        val store = storeRepository.getCachedStore()
        if (store?.isFnb != true) return
        // The navigation happens before the fetch, so a failed fetch leaves the user on the
        // delivery list with no instruction signal.
        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList)
        // Runs the TableStatusRequest on the repository's own dispatcher and keeps the resulting
        // Outcome for the check below.
        val result = withContext(tableStatusRepository.dispatcher, TableStatusRequest(tableStatusRepository))
        if (result !is Outcome.Success) return
        // Wait up to three seconds for the screen to become available
        for (i in 1 until 4) {
            delay(1000)
            if (paymentAvailabilityManager.activeScreen != null) break
        }
        // The fetched Instruction is emitted whether or not activeScreen became non-null during
        // the wait. It may itself be null.
        pages.instructionFlow.value = Event<Instruction?>(result.data)
    }

    /**
     * Shares the FnB check and the wait loop with handlePickup, but needs no fetch and emits a
     * plain true signal.
     */
    suspend fun checkTableOrdering() {
        if (!canNavigate) return
        val store = storeRepository.getCachedStore()
        if (store?.isFnb != true) return
        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.delivery.deliveryList)
        // Wait up to three seconds for the screen to become available
        for (i in 1 until 4) {
            delay(1000)
            if (paymentAvailabilityManager.activeScreen != null) break
        }
        // Raised after at most three one-second waits, even if no screen ever became active.
        pages.tableOrderingFlow.value = Event(true)
    }

    /**
     * The extensions list is shown first. The reviews screen is pushed only if the fetch succeeds
     * and an active integration named "PRODUCT_REVIEW" exists, so a failed fetch or an inactive
     * review extension leaves the user on the list.
     */
    suspend fun checkProductReviews() {
        if (!canNavigate) return
        tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Store), supportListener.store.extensions.extensionsList)
        integrationRepository.fetchIntegrations().onSuccess { extensions ->
            if (extensions.any { it.name == "PRODUCT_REVIEW" && it.isActive }) {
                tracker.navigateTo(supportListener.store.extensions.reviews.extensionsReviews)
            }
        }
    }

    /**
     * The session is checked before parsing. A non-numeric id or a failed getShop call leaves the
     * screen unchanged, because all navigation sits inside onSuccess.
     */
    suspend fun openCategory(categoryIdStr: String) {
        if (!canNavigate) return
        val categoryId = categoryIdStr.toLongOrNull() ?: return
        productRepository.getShop(categoryId).onSuccess { category ->
            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products))
            pages.setProductTab(CustomerSortRepository.ProductTab.CATEGORIES)
            // Opens the editor for the loaded category, in contrast to the null category the
            // "/categories/add" branch passes.
            tracker.navigateTo(supportListener.categories.editCategory(category, null))
        }
    }

    /**
     * Loads the product first and, only on success, sets the Products root with the product update
     * screen on top, passing an empty map as the second argument.
     */
    suspend fun openProduct(productIdStr: String) {
        if (!canNavigate) return
        val productId = productIdStr.toLongOrNull() ?: return
        catalogShopRepository.fetchProduct(productId).onSuccess { product ->
            tracker.newRootChain(supportListener.mainScreen(NavigationStack.Screen.Products), supportListener.products.productUpdate(product, emptyMap<Any, Any>()))
        }
    }

    /**
     * Each signal is a pair: a public mutable flow the handler writes, and a read-only StateFlow
     * view for observers. The views read the same underlying flow, so a write is seen at once by
     * every collector.
     */
    class PageStates {
        /**
         * Starts as null, so observers see no tab request until setProductTab is called.
         */
        val productTabFlow = MutableStateFlow<Event<CustomerSortRepository.ProductTab>?>(null)
        val productTab: StateFlow<Event<CustomerSortRepository.ProductTab>?> = productTabFlow.asStateFlow()

        val legalFlow = MutableStateFlow(Event(false))
        val legal: StateFlow<Event<Boolean>> = legalFlow.asStateFlow()

        val launchScreenFlow = MutableStateFlow(Event(false))
        val launchScreen: StateFlow<Event<Boolean>> = launchScreenFlow.asStateFlow()

        val shareFlow = MutableStateFlow(Event(false))
        val share: StateFlow<Event<Boolean>> = shareFlow.asStateFlow()

        val viewStoreFlow = MutableStateFlow(Event(false))
        val viewStore: StateFlow<Event<Boolean>> = viewStoreFlow.asStateFlow()

        val addProductFlow = MutableStateFlow(Event(false))
        val addProduct: StateFlow<Event<Boolean>> = addProductFlow.asStateFlow()

        val gcashFlow = MutableStateFlow(Event(false))
        val gcash: StateFlow<Event<Boolean>> = gcashFlow.asStateFlow()

        /**
         * Starts as an Event holding null. handlePickup later replaces it with the fetched
         * Instruction, which may also be null.
         */
        val instructionFlow = MutableStateFlow(Event<Instruction?>(null))
        val instruction: StateFlow<Event<Instruction?>> = instructionFlow.asStateFlow()

        val tableOrderingFlow = MutableStateFlow(Event(false))
        val tableOrdering: StateFlow<Event<Boolean>> = tableOrderingFlow.asStateFlow()

        val modifiersFlow = MutableStateFlow(Event(false))
        val modifiers: StateFlow<Event<Boolean>> = modifiersFlow.asStateFlow()

        val crossSellingFlow = MutableStateFlow(Event(false))
        val crossSelling: StateFlow<Event<Boolean>> = crossSellingFlow.asStateFlow()

        val textFlow = MutableStateFlow(Event<String?>(null))
        val text: StateFlow<Event<String?>> = textFlow.asStateFlow()

        val customDomainFlow = MutableStateFlow(Event(false))
        val customDomain: StateFlow<Event<Boolean>> = customDomainFlow.asStateFlow()

        /**
         * Wraps the tab in a new Event and stores it in productTabFlow. Callers set the root
         * screen first, then call this.
         */
        fun setProductTab(tab: CustomerSortRepository.ProductTab) {
            productTabFlow.value = Event(tab)
        }
    }
}
