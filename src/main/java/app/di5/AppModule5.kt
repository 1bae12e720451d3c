/*
 * Binds each app/di5 view model and repository type to what builds it, and Koin resolves the type
 * when it is requested. viewModel entries give each ViewModelStoreOwner its own instance, which is
 * kept across configuration changes. single entries give one instance for the whole container,
 * made on the first request. Most entries hand the scope and injection parameters to a separately
 * defined factory and cast the result to the bound type; the rest call a constructor directly,
 * taking arguments from get() or from parameters the caller passes. Nothing is built when the
 * module loads, so a missing dependency shows only at the first request.
 */
package app.di5

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The payments, delivery, KYC, reviews and store module: joins the definitions of app/di5. Left out: CartSingleDependencies, OrderSingleDependencies and ServicesViewModelFactory (an OrderSummaryViewModel that stands nowhere: the older three-repository form of home.HomeViewModel, which CheckoutViewModelFactory registers), EmptyViewModelInitializer (ui.tax.EmptyViewModel stands nowhere; EmptyViewModelFactory registers app.payment.sbpay's), AccountViewModelFactory (account.AccountViewModel stands nowhere; app/di2 registers the account tab's) and RepositoryViewModelFactory (a CustomerRepository constructor it lacks; CategorySingleDependencies registers it).
 */
val appModule5 = module {
    // AddressViewModelDefinition() is called anew on every request, and its definition is then
    // called with the scope and parameters; the cast turns the result into the bound type, and a
    // result of another type throws on that request.
    viewModel<app.reviewfilter.ReviewFilterViewModel> { AddressViewModelDefinition().definition(this, it) as app.reviewfilter.ReviewFilterViewModel }
    viewModel<payout.detail.PayoutDetailViewModel> { AddressViewModelFactory(this, it) as payout.detail.PayoutDetailViewModel }
    viewModel<extension.GoogleAnalyticsViewModel> { AlertViewModelFactory(this, it) as extension.GoogleAnalyticsViewModel }
    // Built once, on the first request, and that same instance is returned to every later request
    // while Koin runs.
    single<app.reviews.filter.ReviewFilterRepository> { ApiClientDefinition().definition(this, it) as app.reviews.filter.ReviewFilterRepository }
    viewModel<app.discount.filter.FilterViewModel> { BasketViewModelFactory(this, it) as app.discount.filter.FilterViewModel }
    viewModel<app.bank.account.BankAccountViewModel> { CartViewModelDefinition().definition(this, it) as app.bank.account.BankAccountViewModel }
    viewModel<address.PickupAddressViewModel> { CartViewModelFactory(this, it) as address.PickupAddressViewModel }
    viewModel<payment.kyc.KycOwnerViewModel> { CartViewModelInitializer.instance(this, it) as payment.kyc.KycOwnerViewModel }
    single<app.customer.CustomerRepository> { CategorySingleDependencies.instance(this, it) as app.customer.CustomerRepository }
    viewModel<payment.kyc2.KycTypeViewModel> { ChartViewModelFactory(this, it) as payment.kyc2.KycTypeViewModel }
    viewModel<app.tableorder.TablesViewModel> { CheckoutSummaryViewModelFactory(this, it) as app.tableorder.TablesViewModel }
    viewModel<app.payments2.PaymentMethodsViewModel> { CheckoutViewModelDefinition().definition(this, it) as app.payments2.PaymentMethodsViewModel }
    viewModel<home.HomeViewModel> { CheckoutViewModelFactory(this, it) as home.HomeViewModel }
    viewModel<app.delivery2.DeliveryMethodViewModel> { CheckoutViewModelFactory2(this, it) as app.delivery2.DeliveryMethodViewModel }
    viewModel<app.delivery.ui.PhoneLoginViewModel> { CheckoutViewModelFactory3(this, it) as app.delivery.ui.PhoneLoginViewModel }
    viewModel<businessdetails.BusinessDetailsViewModel> { CheckoutViewModelInitializer.instance(this, it) as businessdetails.BusinessDetailsViewModel }
    // app.cart.ShopRepository is a different key from the app.delivery4.ShopRepository single in
    // AppModules.coreModule: Koin matches the full type, so neither binding replaces the other.
    single<app.cart.ShopRepository> { CoroutineServiceFactory(this, it) as app.cart.ShopRepository }
    viewModel<app.payment.cards.PrinterListViewModel> { CouponViewModelFactory(this, it) as app.payment.cards.PrinterListViewModel }
    viewModel<app.customer2.CustomerDetailViewModel> { CouponViewModelInitializer.instance(this, it) as app.customer2.CustomerDetailViewModel }
    viewModel<app.webbridge.DesignUrlViewModel> { DesignUrlViewModelFactory(this, it) as app.webbridge.DesignUrlViewModel }
    viewModel<app.domain.DomainSummaryViewModel> { DetailViewModelFactory(this, it) as app.domain.DomainSummaryViewModel }
    viewModel<app.settings.flow.PrinterViewModel> { DetailViewModelFactory2(this, it) as app.settings.flow.PrinterViewModel }
    viewModel<app.checkout.TaxFeeViewModel> { DetailViewModelInitializer.instance(this, it) as app.checkout.TaxFeeViewModel }
    viewModel<app.payment.sbpay.EmptyViewModel> { EmptyViewModelFactory(this, it) as app.payment.sbpay.EmptyViewModel }
    // The caller must inject with parametersOf(provider): the block destructures it as a
    // PaymentProvider and fails if it is absent or of another type; only the second constructor
    // argument comes from the container.
    viewModel<app.payment.config.PaymentConfigViewModel> { (provider: app.payment.PaymentProvider) -> app.payment.config.PaymentConfigViewModel(provider, get()) }
    // The test (sandbox) keys screen of the provider it is opened for.
    viewModel<pelviren.PelviRenViewModel> { (provider: app.payment.PaymentProvider) -> pelviren.PelviRenViewModel(provider, get(), get()) }
    // Both arguments come from the caller, in this order, as parametersOf(provider, readOnly);
    // each is type-checked when destructured, so a swapped order fails, and nothing is read from
    // the container.
    viewModel<me.PaymentWebhookViewModel> { (provider: app.payment.PaymentProvider, readOnly: Boolean) -> me.PaymentWebhookViewModel(provider, readOnly) }
    // SessionStore is built from app.delivery4's StoreRepository and ShopRepository, which
    // AppModules.coreModule provides as singles, so that module has to be loaded too.
    viewModel<app.di5.SessionStore> { StoreViewModelFactory(this, it) as app.di5.SessionStore }
    // One DefaultConfig for the whole container, made by the first request that needs it.
    single<app.config.DefaultConfig> { EmptyViewModelFactory2(this, it) as app.config.DefaultConfig }
    viewModel<deliverycompleted.DeliveryCompletedViewModel> { EmptyViewModelFactory3(this, it) as deliverycompleted.DeliveryCompletedViewModel }
    // The Store tab (its extensions row opens the extensions).
    viewModel<app.di5.SessionStore> { StoreViewModelFactory(this, it) as app.di5.SessionStore }
    viewModel<app.extensions2.ExtensionsViewModel> { InvoiceViewModelFactory(this, it) as app.extensions2.ExtensionsViewModel }
    viewModel<shop.payment.custom.PaymentMethodViewModel> { ModelViewModelFactory(this, it) as shop.payment.custom.PaymentMethodViewModel }
    viewModel<app.bind.ConnectionViewModel> { NotesViewModelFactory(this, it) as app.bind.ConnectionViewModel }
    viewModel<app.listitems.OrdersViewModel> { NotificationViewModelDefinition().definition(this, it) as app.listitems.OrdersViewModel }
    viewModel<review.ReviewViewModel> { OrderDetailViewModelDefinition().definition(this, it) as review.ReviewViewModel }
    // Unlike the view models around it, IntegrationRepository is a single, so every screen that
    // gets it shares one instance.
    single<app.delivery.state.IntegrationRepository> { OrderServiceDefinition().definition(this, it) as app.delivery.state.IntegrationRepository }
    viewModel<app.pickup.PaymentFilterViewModel> { OrderViewModelFactory(this, it) as app.pickup.PaymentFilterViewModel }
    // The pickup form's view model takes the analytics object from Koin.
    single<app.analytics.Analytics> { app.analytics.Analytics }
    viewModel<app.address.ui.ReviewSearchViewModel> { OrderViewModelFactory2(this, it) as app.address.ui.ReviewSearchViewModel }
    viewModel<app.itemsync.TaxViewModel> { OrderViewModelInitializer.instance(this, it) as app.itemsync.TaxViewModel }
    single<app.coupon.repository.CouponRepository> { PaymentServiceDefinition().definition(this, it) as app.coupon.repository.CouponRepository }
    viewModel<app.placesearch.PlaceSearchViewModel> { PlacesViewModelFactory(this, it) as app.placesearch.PlaceSearchViewModel }
    viewModel<ge.PaymentSbpViewModel> { ProductViewModelFactory(this, it) as ge.PaymentSbpViewModel }
    viewModel<finddomain.ProfileViewModel> { ProfileViewModelFactory(this, it) as finddomain.ProfileViewModel }
    viewModel<app.pixel.MetaPixelViewModel> { ProfileViewModelFactory2(this, it) as app.pixel.MetaPixelViewModel }
    viewModel<app.clicks.PaymentInstructionsViewModel> { ProfileViewModelFactory3(this, it) as app.clicks.PaymentInstructionsViewModel }
    viewModel<app.onlinestore.StoreSettingsViewModel> { ProfileViewModelInitializer.instance(this, it) as app.onlinestore.StoreSettingsViewModel }
    viewModel<app.printer3.PrinterSettingsViewModel> { ReviewViewModelFactory(this, it) as app.printer3.PrinterSettingsViewModel }
    viewModel<app.dralarix.delivery.DeliveryViewModel> { SettingsViewModelFactory(this, it) as app.dralarix.delivery.DeliveryViewModel }
    single<app.discount.paging.ShopApiClient> { ShippingServiceDefinition().definition(this, it) as app.discount.paging.ShopApiClient }
    // The discount screens: list, the create form's two steps (one view model), details of one discount.
    viewModel { app.discount.list.DiscountListViewModel(get(), get()) }
    // Takes one dependency from the container and no injection parameters, so parameters a caller
    // passes are not read.
    viewModel { app.discount.DiscountDetailsViewModel(get()) }
    // Needs parametersOf(discount) at injection: the Discount is destructured from the caller's
    // parameters, and the other two arguments come from the container.
    viewModel { (discount: com.garmevia.dralarix.data.model.Discount) -> app.discount2.DiscountDetailViewModel(discount, get(), get()) }
    single<app.remote.RemoteDataSource> { ShippingSingleDependencies.instance(this, it) as app.remote.RemoteDataSource }
    viewModel<app.wallet.WalletViewModel> { ShippingViewModelFactory(this, it) as app.wallet.WalletViewModel }
    single<app.cart.DownloadRepository> { SingleAppDependencies.instance(this, it) as app.cart.DownloadRepository }
    viewModel<SessionStore> { StoreViewModelFactory(this, it) as SessionStore }
    // Constructed directly with no container lookups, so it resolves even when no other module is
    // loaded.
    viewModel { ui.tax.TaxTypeViewModel() }
    // Opens the terms (settings' legal row) in the browser.
    single { browser.LinkOpener() }
    viewModel<app.customer.ui.OrderListViewModel> { StoreSettingsViewModelFactory(this, it) as app.customer.ui.OrderListViewModel }
    single<app.cart.DeliveryMethodRepository> { SummaryViewModelFactory(this, it) as app.cart.DeliveryMethodRepository }
    // coroutine.OrderRepository is a separate type from app.orders3.OrderRepository in
    // AppModules.cacheModule, so the two are separate singles.
    single { coroutine.OrderRepository(get()) }
    // The table screen's feature check: table ordering is switched on for the shop.
    single { coroutine.PermissionChecker(com.garmevia.dralarix.data.model.CatalogKeys.FEAT_TABLE_ORDERING) }
    // The dispatcher argument is fixed to Dispatchers.IO; only the first two arguments are looked
    // up by type in the container.
    single<app.cart.TableStatusRepository> { app.cart.TableStatusRepository(get(), get(), kotlinx.coroutines.Dispatchers.IO) }
    viewModel<app.loyalty.LoyaltyHistoryViewModel> { SummaryViewModelFactory2(this, it) as app.loyalty.LoyaltyHistoryViewModel }
    viewModel<app.kyc.KycViewModel> { SupportViewModelInitializer.instance(this, it) as app.kyc.KycViewModel }
    viewModel<app.payments.PaymentsViewModel> { TimelineViewModelDefinition().definition(this, it) as app.payments.PaymentsViewModel }
    viewModel<app.delivery.weight.CalculatorViewModel> { UserViewModelDefinition().definition(this, it) as app.delivery.weight.CalculatorViewModel }
    // The adjust sheet's loyalty points calls.
    single { app.loyalty.LoyaltyViewModel(get()) }
    // LoyaltyAdjustModel is made per owner, whereas the LoyaltyViewModel registered just above is
    // a single, so one instance of it serves every screen that gets it.
    viewModel<app.loyalty2.LoyaltyAdjustModel> { WishlistSummaryViewModelFactory(this, it) as app.loyalty2.LoyaltyAdjustModel }
    viewModel<app.extensions.ExtensionExploreViewModel> { WishlistViewModelFactory(this, it) as app.extensions.ExtensionExploreViewModel }
    // Lazy like the rest: WishlistViewModelInitializer.instance runs only when an owner first asks
    // for a KycDocumentsViewModel, and again for each new owner.
    viewModel<app.detail.KycDocumentsViewModel> { WishlistViewModelInitializer.instance(this, it) as app.detail.KycDocumentsViewModel }
}
