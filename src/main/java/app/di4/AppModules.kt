package app.di4

import app.core.resource.ResourceProvider
import app.delivery4.PrintManager
import app.delivery4.StoreRepository
import org.koin.dsl.bind
import api.ApiService
import api.AuthApi
import api.CategoryApi
import api.DomainApi
import api.SettingsApi
import app.core.resource.SessionStore as CacheStore
import app.core.resource.ResourceWrapper
import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import app.core.resource.UuidStore
import app.delivery4.DeliveryRepository
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.SubscriptionStore
import app.orders3.CheckoutViewModel
import app.orders3.NotificationController
import app.orders3.OrderRepository
import app.orders3.OrderSocketManager
import app.orders3.PaymentAvailabilityManager
import app.tour.CustomDeliveryTour
import app.tour.DemoOrderTour
import app.tour.HomeTour
import app.tour.PaymentMethodTour
import app.tour.ProductCreateTour
import com.garmevia.dralarix.data.db.DralarixDatabase
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.Gson
import currency.db.CurrencyDao
import currency.db.PrintingStatusFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's base modules, joined from the di4 definitions: [coreModule] holds what lives as long
 * as the process (storage, JSON, HTTP clients, Retrofit and its APIs); [cacheModule] holds what is
 * built from the signed-in shop's data, so the splash screen reloads it to create it anew.
 */
object AppModules {

    val coreModule = module {
        single<UrlPreferences>(definition = ContextConfigProvider)
        single<ShopPreferences>(definition = ContextGsonStoreProvider)
        single<UuidStore>(definition = ContextStoreProvider)
        single<CacheStore>(definition = CacheStoreProvider)
        single<ResourceWrapper>(definition = LocalizedContextProvider) bind ResourceProvider::class
        single<DralarixDatabase>(definition = DatabaseProvider)
        single<PrintingStatusFlows> { DralarixDaoProvider(this, it) as PrintingStatusFlows }
        single<CurrencyDao> { ShopDaoFactory(this, it) as CurrencyDao }

        single<Gson>(definition = PlainGsonProvider)
        single<Gson>(named("gson_null_support"), definition = GsonProvider)
        single<HttpLoggingInterceptor>(definition = ConstantProvider)
        single(definition = TextRendererDefinition)
        single<OkHttpClient>(named("not_secured"), definition = HttpClientDefinition)
        single<OkHttpClient>(named("secured"), definition = SyncHttpClientDefinition)
        single<Retrofit>(named("not_secured")) { NotSecuredRetrofitProvider(this, it) as Retrofit }
        single<Retrofit>(named("secured")) { SecuredRetrofitProvider(this, it) as Retrofit }
        single<Retrofit>(named("gson_null_support")) { GsonNullSupportRetrofitProvider(this, it) as Retrofit }
        single<AuthApi>(definition = NotSecuredApiProvider)
        single<SettingsApi>(definition = AltApiProvider)
        single<ApiService> { get<Retrofit>(named("secured")).create(ApiService::class.java) }
        single<CategoryApi> { get<Retrofit>(named("secured")).create(CategoryApi::class.java) }
        single<DomainApi> { get<Retrofit>(named("secured")).create(DomainApi::class.java) }
        single { ShopRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO) }
        single { PaymentRepository(get(), get(), get()) }
        single { StoreRepository(get(), get()) }
        single { PrintManager(get(), get(), get(), get(), get(), get()) }
        single { DeliveryRepository(get(), get(), get(), get()) }
        single { SubscriptionStore(Dispatchers.IO, get(), get()) }
        // The milestones' review requests: OrderRepository (cache module, rebuilt by the splash
        // screen) sends to this one flow, which the activity collects (AppViewModel.pairFlow).
        single<MutableSharedFlow<Event<Pair<ReviewInfo, OrderRepository.Origin>>>>(named("review_requests")) { MutableSharedFlow(extraBufferCapacity = 1) }
    }

    val cacheModule = module {
        single<String>(named("design_app_url"), definition = DesignUrlProvider)
        single<String>(named("shop_share_text"), definition = ShareTextFactory)
        single<String>(named("shop_share_text_html"), definition = ShareHtmlTextFactory)
        // The shop's link as the merchant holds it (the share-to-stories page, Home's "view"), read at each use.
        factory<String>(named("shop_url")) { get<ShopPreferences>().getMerchant()?.storeUrl.orEmpty() }

        single<OrderRepository>(definition = ContextAndSettingsDefinition)
        single<NotificationController>(definition = ContextSyncDefinition)
        single<OrderSocketManager>(definition = SessionServiceProvider)
        single<PaymentAvailabilityManager>(definition = ShopServiceFactory)
        // One for the app: the order totals that CardsViewModel reloads after a change are the ones
        // the Orders tab's badge (HomeViewModel) and the list's status chips (OrderListViewModel) read.
        single<CheckoutViewModel>(definition = NetworkClientFactory)

        single<HomeTour>(definition = ContextCacheDefinition)
        single<DemoOrderTour>(definition = ContextAccountDefinition)
        single<CustomDeliveryTour>(definition = ContextNetworkDefinition)
        single<ProductCreateTour>(definition = ContextPrefsDefinition)
        single<PaymentMethodTour>(definition = ContextStorageDefinition)
    }
}
