/*
 * Builds the app's navigation destinations and groups them by area: auth, orders, products,
 * categories, customers, business settings and store. Each destination comes from
 * NavDestinationFactory.create, given a route string and a factory object such as
 * CrossSellGroupFactory, whose create builds the fragment. Destinations that need no input are
 * vals built once, when their holder class is constructed, so every read returns the same object.
 * Destinations that need input are functions that build a new destination on each call and pass
 * the arguments to the factory's constructor. Constructing ScreenRegistry constructs every holder
 * class, and through them every val destination, in declaration order.
 */
package app.fragment.factory

import app.customer.model.CustomerItem
import com.garmevia.dralarix.data.model.RenvoZa
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.CrossSellGroup
import com.garmevia.dralarix.data.model.CustomPayment
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.Instruction
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.data.model.OperatingHours
import com.garmevia.dralarix.data.model.OrderCharge
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.Review
import com.garmevia.dralarix.data.model.SbpPayout
import com.google.android.gms.maps.model.LatLng
import hours.BusinessHoursFactory
import navigation.NavDestination
import navigation.NavDestinationFactory
import app.payment.PaymentProvider
import shop.OnlineStoreFactory
import shop.PickupAddressMapFactory
import shop.StoreDesignFactory
import navigation.NavigationStack

/**
 * Implements Screens. Its holder properties and top-level destinations are all assigned during
 * construction, so nothing is built lazily, and an exception thrown while building any one
 * destination fails construction of the whole registry.
 */
class ScreenRegistry : Screens {

    /**
     * The holder classes keep no state besides destinations and nested holders, so reusing one
     * registry instance gives the same val destination objects everywhere.
     */
    override val auth: Auth = Auth()

    override val order: Orders = Orders()

    override val products: Products = Products()

    override val categories: Categories = Categories()

    override val customers: Customers = Customers()

    override val settings: BusinessSettings = BusinessSettings()

    override val store: StoreScreens = StoreScreens()

    // ====================== OTHER TOP-LEVEL SCREENS ======================
    override val home: NavDestination =
        NavDestinationFactory.create("home", ConcatFragmentFactory())

    override val chatbot: NavDestination =
        NavDestinationFactory.create("chatbot_AI", ChatbotScreenFactory())

    // ====================== SPLASH & INIT ======================
    override val splash: NavDestination =
        NavDestinationFactory.create("splash", CursorScreenFactory())

    override val shareStories: NavDestination =
        NavDestinationFactory.create("share_stories", ShareStoriesScreenFactory())

    override val updateApp: NavDestination =
        NavDestinationFactory.create("update_app", UpdateAppScreenFactory())

    // ====================== MAIN ======================
    override fun mainScreen(initFuture: NavigationStack.Screen?): NavDestination =
        NavDestinationFactory.create("main", ActivityResultHandler(initFuture))

    // ====================== AUTH FLOW =======================
    class Auth {
        // Built once per Auth instance. login, shopColors and shopCreated need no input, while the
        // three functions below take the value their screen starts from.
        val login: NavDestination = NavDestinationFactory.create("auth_login", ValueMapperFragmentFactory())
        val shopColors: NavDestination = NavDestinationFactory.create("auth_shop_colors", ProviderArrayFragmentFactory())
        val shopCreated: NavDestination = NavDestinationFactory.create("auth_shop_created", ShopCreatedFactory())

        // Each call makes a new destination whose factory keeps the given RenvoZa, so two calls
        // with equal arguments still return distinct objects.
        fun renvoZaSetup(renvoZa: RenvoZa): NavDestination =
            NavDestinationFactory.create("auth_auto_catalog_setup", CatalogFragmentFactory(renvoZa))

        // The phone string is forwarded unchanged, with no format or emptiness check here.
        fun verification(phone: String): NavDestination =
            NavDestinationFactory.create("auth_verification", PhoneFragmentFactory2(phone))

        // Takes the same phone argument as verification but uses a different factory, so the two
        // screens do not share a destination.
        fun shopDetail(phone: String): NavDestination =
            NavDestinationFactory.create("auth_shop_detail", PhoneNumberFragmentFactory(phone))
    }

    // ====================== PRODUCTS ======================
    class Products : Screens.ProductFactory {
        val modifiers: ModifierFlow = ModifierFlow()

        /**
         * Implements Screens.ProductFactory. The map is star-projected, so keys and values of any
         * type reach ProductUpdateFactory without a type check here.
         */
        override fun productUpdate(product: Product, data: Map<*, *>): NavDestination =
            NavDestinationFactory.create("product_update", ProductUpdateFactory(product, data))

        /**
         * The first parameter is typed Category? and, like scanCode, may be null; both are
         * forwarded to ProductAddFactory as they are.
         */
        fun addProduct(product: Category?, scanCode: String?): NavDestination =
            NavDestinationFactory.create("product_add", ProductAddFactory(product, scanCode))

        /**
         * CrossSellGroupFactory later writes these three values into the fragment's arguments
         * under "group", "is_new" and "product_name".
         */
        fun crossSellGroup(group: CrossSellGroup, isNew: Boolean, productName: String?): NavDestination =
            NavDestinationFactory.create("product_cross_sell_group", CrossSellGroupFactory(group, isNew, productName))

        /**
         * The arguments reach ProductVariantEditFactory in the same order. Only allCombinations
         * must be non-null; the factory bundles each value under its own key.
         */
        fun variantEdit(
            combination: ProductCombination?,
            options: List<*>?,
            allCombinations: List<*>,
            productId: Long?,
            images: ArrayList<*>?
        ): NavDestination = NavDestinationFactory.create(
            "produt_variant_edit",
            ProductVariantEditFactory(combination, options, allCombinations, productId, images)
        )

        /**
         * Written as a function with no parameters, so unlike the vals it builds a fresh
         * destination on every call, and so does selectProduct.
         */
        fun mainProduct(): NavDestination =
            NavDestinationFactory.create("product_main", ProductMainFactory())

        fun selectProduct(): NavDestination =
            NavDestinationFactory.create("product_select", ProductSelectFactory())

        fun variantOptions(options: List<*>?): NavDestination =
            NavDestinationFactory.create("product_variant_options", VariantOptionsFactory(options))

        class ModifierFlow {
            // isRemove and token travel to ModifierGroupFragmentFactory together with the group;
            // token may be null.
            fun addModifierGroup(modifierGroup: ModifierGroup, isRemove: Boolean, token: String?): NavDestination =
                NavDestinationFactory.create("add_modifier_group", ModifierGroupFragmentFactory(modifierGroup, isRemove, token))
        }
    }

    // ====================== ORDERS ======================
    class Orders {
        /**
         * The three order destinations without input are built together when Orders is constructed
         * and are reused after that.
         */
        val orderList: NavDestination =
            NavDestinationFactory.create("order_list", OrderListScreenFactory())

        val archivedOrderList: NavDestination =
            NavDestinationFactory.create("archived_order_list", ArchivedOrderListScreenFactory())

        val orderArchivingSettings: NavDestination =
            NavDestinationFactory.create("order_archiving_settings", ArchivingSettingsFactory())

        /**
         * Only the numeric order id is carried, so no order object passes through here.
         */
        fun orderDetail(id: Long): NavDestination =
            NavDestinationFactory.create("order_detail", OrderDetailFactory(id))
    }

    // ====================== CATEGORIES ======================
    class Categories : Screens.CategoryFactory {
        /**
         * Implements Screens.CategoryFactory. A null Category is accepted and passed on, as is a
         * null queueMap.
         */
        override fun editCategory(product: Category?, queueMap: String?): NavDestination =
            NavDestinationFactory.create("category_edit", CategoryFragmentFactory(product, queueMap))

        fun operatingHours(operatingHours: OperatingHours, isActive: Boolean): NavDestination =
            NavDestinationFactory.create("category_operating_hours", OperatingHoursFragmentFactory(operatingHours, isActive))

        fun selectCategories(categories: List<*>, token: Boolean): NavDestination =
            NavDestinationFactory.create("select_categories", CategoriesFragmentFactory(categories, token))
    }

    // ====================== CUSTOMERS ======================
    class Customers {
        /**
         * customerList is shared. The two functions below each wrap a different customer type.
         */
        val customerList: NavDestination =
            NavDestinationFactory.create("customer_list", CustomerListScreenFactory())

        /**
         * Takes a CustomerItem, while loyaltyHistory takes a Customer, so callers must use the
         * entry that matches the object they hold.
         */
        fun customerDetail(customerItem: CustomerItem): NavDestination =
            NavDestinationFactory.create("customer_detail", CustomerItemFragmentFactory(customerItem))

        fun loyaltyHistory(customer: Customer): NavDestination =
            NavDestinationFactory.create("customer_loyalty_history", CustomerFragmentFactory(customer))
    }

    // ====================== STORE & BUSINESS SETTINGS ======================
    class BusinessSettings {
        /**
         * Property initializers and the two init blocks below run in textual order. Destinations
         * in this class are therefore created in the order they are written, with the init calls
         * falling between them.
         */
        val settings: NavDestination =
            NavDestinationFactory.create("settings", SettingsFactory())

        val businessDetails: NavDestination =
            NavDestinationFactory.create("business_details", BusinessScreenFactory())

        /**
         * Runs after settings and businessDetails exist and before discounts is constructed.
         * Because the result is dropped, only what create does as a side effect remains.
         */
        init {
            // Built but not kept.
            NavDestinationFactory.create("business_details_confirm_email", VerifyEmailScreenFactory())
        }

        /**
         * Constructing DiscountScreens here builds its three val destinations at this point in the
         * order.
         */
        val discounts: DiscountScreens = DiscountScreens()

        val businessContacts: NavDestination =
            NavDestinationFactory.create("business_contacts", ContactsScreenFactory())

        val businessDescription: NavDestination =
            NavDestinationFactory.create("business_description", BusinessDescriptionFactory())

        init {
            // Built but not kept.
            NavDestinationFactory.create("devMode", DevModeFactory())
        }

        val businessHours: NavDestination =
            NavDestinationFactory.create("business_hours", BusinessHoursFactory())

        val account: AccountScreens = AccountScreens()

        val settingsMenu: NavDestination =
            NavDestinationFactory.create("settings", SettingsMenuFactory())

        val teamManagement: NavDestination =
            NavDestinationFactory.create("team_management", TeamManagementFactory())

        /**
         * Groups the discount destinations. Its vals are built once, when BusinessSettings
         * constructs it.
         */
        class DiscountScreens {
            val discountList: NavDestination =
                NavDestinationFactory.create("discounts", DiscountsFactory())

            val createDiscount: NavDestination =
                NavDestinationFactory.create("create_discount", CreateDiscountFactory())

            val createDiscountDetails: NavDestination =
                NavDestinationFactory.create("create_discount_details", CreateDiscountDetailsFactory())

            // DiscountDetailFactory keeps its argument as Any and casts it to Discount in create,
            // so passing a Discount here is what lets that cast succeed. Its onRefresh casts the
            // same value to ExtensionListFragment, so an instance built here must be used only
            // through create.
            fun discountDetail(discount: Discount): NavDestination =
                NavDestinationFactory.create("discount_details", DiscountDetailFactory(discount))
        }

        /**
         * Groups the account destinations. The two functions take an email or phone string and
         * forward it unchanged.
         */
        class AccountScreens {
            val accountInfo: NavDestination =
                NavDestinationFactory.create("account_info", FragmentFactory())

            val accountDelete: NavDestination =
                NavDestinationFactory.create("account_delete", NoArgFragmentFactory())

            fun emailVerification(email: String): NavDestination =
                NavDestinationFactory.create("account_email_verification", ContactMenuHandler(email))

            /**
             * Uses PhoneFragmentFactory rather than the PhoneFragmentFactory2 that
             * Auth.verification uses, although both take a phone string.
             */
            fun phoneVerification(phone: String): NavDestination =
                NavDestinationFactory.create("account_phone_verification", PhoneFragmentFactory(phone))
        }
    }

    /**
     * Builds three destinations itself and six holder classes, each constructed in this order when
     * the registry is created.
     */
    class StoreScreens {
        val onlineStore: NavDestination =
            NavDestinationFactory.create("online_store", OnlineStoreFactory())

        val storeDesign: NavDestination =
            NavDestinationFactory.create("store_design", StoreDesignFactory())

        val storeHome: NavDestination =
            NavDestinationFactory.create("store", StoreFactory())

        val taxes: TaxScreens = TaxScreens()

        val delivery: DeliveryScreens = DeliveryScreens()

        val devices: DeviceScreens = DeviceScreens()

        val payments: PaymentScreens = PaymentScreens()

        val extensions: ExtensionScreens = ExtensionScreens()

        val domains: DomainScreens = DomainScreens()

        /**
         * Implements TaxNavigation through taxForm. taxList is built once, and the two functions
         * build a new destination per call.
         */
        class TaxScreens : TaxNavigation {
            val taxList: NavDestination =
                NavDestinationFactory.create("tax_list", TaxListScreenFactory())

            // The charge and its type may both be null, and TaxFragmentFactory receives them as
            // they are.
            override fun taxForm(charge: OrderCharge?, type: ChargeType?): NavDestination =
                NavDestinationFactory.create("tax_form", TaxFragmentFactory(charge, type))

            fun taxType(isEdit: Boolean): NavDestination =
                NavDestinationFactory.create("tax_type", TaxTypeFactory(isEdit))
        }

        /**
         * Implements DeliveryNavigation through deliveryForm. Seven destinations are vals and four
         * are functions.
         */
        class DeliveryScreens : DeliveryNavigation {
            val deliveryList: NavDestination =
                NavDestinationFactory.create("delivery_list", ErrorReportFragmentFactory())

            val deliveryType: NavDestination =
                NavDestinationFactory.create("delivery_type", DeliveryTypeFactory())

            val dralarixDelivery: NavDestination =
                NavDestinationFactory.create("dralarix_delivery", CodeCheckFragmentFactory())

            val pickupAddresses: NavDestination =
                NavDestinationFactory.create("dralarix_delivery_pickup_addresss", AddressPickupScreenFactory())

            val deliveryCompleted: NavDestination =
                NavDestinationFactory.create("dralarix_delivery_completed", DeliveryCompletedFactory())

            val productWeight: NavDestination =
                NavDestinationFactory.create("dralarix_delivery_product_weight", DeliveryProductWeightScreenFactory())

            val scheduledOrders: NavDestination =
                NavDestinationFactory.create("manage_scheduled_orders", ScheduledOrdersFactory())

            /**
             * A null zone is accepted, and canDelete goes to DeliveryFragmentFactory alongside it.
             */
            override fun deliveryForm(zone: Delivery?, canDelete: Boolean): NavDestination =
                NavDestinationFactory.create("delivery_form", DeliveryFragmentFactory(zone, canDelete))

            /**
             * Uses the same "delivery_form" route string as deliveryForm but a different factory,
             * built from an Instruction, so the two destinations share a key while taking
             * different factories.
             */
            fun deliveryFormEdit(editEntry: Instruction?): NavDestination =
                NavDestinationFactory.create("delivery_form", PickupFragmentFactory(editEntry))

            fun pickupAddressMap(location: LatLng?): NavDestination =
                NavDestinationFactory.create("dralarix_delivery_pickup_address_map", PickupAddressMapFactory(location))

            /**
             * Needs no input, yet is written as a function, so each call builds a new destination.
             */
            fun tableOrdering(): NavDestination =
                NavDestinationFactory.create("table_ordering", TypeNameFragmentFactory())
        }

        class DeviceScreens {
            val devicesList: NavDestination =
                NavDestinationFactory.create("devices_list", PrinterListScreenFactory())

            val devicesSelectType: NavDestination =
                NavDestinationFactory.create("devices_select_type", PrinterSelectTypeScreenFactory())

            /**
             * A null Printer is forwarded to PrinterFragmentFactory as is.
             */
            fun printerDetail(printer: Printer?): NavDestination =
                NavDestinationFactory.create("devices_printer_detail", PrinterFragmentFactory(printer))
        }

        /**
         * In the provider-based functions below, only paymentKeys accepts a null PaymentProvider.
         */
        class PaymentScreens {
            /**
             * AppLifecycleHandler.create ignores its FragmentFactory argument and returns a new
             * PaymentMethodsFragment without setting any arguments.
             */
            val paymentMethods: NavDestination =
                NavDestinationFactory.create("payment_methods", AppLifecycleHandler())

            val paymentProviders: NavDestination =
                NavDestinationFactory.create("payment_providers", PaymentProvidersFactory())

            val dralarixPayAdded: NavDestination =
                NavDestinationFactory.create("payment_dralarix_pay_added", PeriodBundleReader())

            val sbpPayouts: NavDestination =
                NavDestinationFactory.create("payment_sbp_payments_payouts", SbpPayoutsFactory())

            val dralarixPay: NavDestination =
                NavDestinationFactory.create("payment_dralarix_pay", PositionBundleReader())

            val kyc: KycScreens = KycScreens()

            /**
             * The factory here is referenced by its fully qualified name, and the nullable
             * CustomPayment is passed straight to it.
             */
            fun customPayment(data: CustomPayment?): NavDestination =
                NavDestinationFactory.create("custom_payment", androidx.fragment.app.l1_2(data))

            /**
             * paymentKeys and testKeys use two different factories for a provider; here the
             * provider may be null.
             */
            fun paymentKeys(provider: PaymentProvider?): NavDestination =
                NavDestinationFactory.create("payment_keys", ProviderFragmentFactory(provider))

            fun paymentView(provider: PaymentProvider): NavDestination =
                NavDestinationFactory.create("payment_view", SessionEventEncoder(provider))

            fun payoutDetail(payout: SbpPayout): NavDestination =
                NavDestinationFactory.create("payment_dralarix_pay_payout_detail", PayoutMenuHandler(payout))

            fun testKeys(provider: PaymentProvider): NavDestination =
                NavDestinationFactory.create("payment_test_keys", ProviderFragmentFactory2(provider))

            fun webhook(provider: PaymentProvider, data: Boolean): NavDestination =
                NavDestinationFactory.create("payment_webhook", PaymentProviderFragmentFactory(provider, data))

            /**
             * KYC destinations are built once when PaymentScreens is constructed; only kycFlow
             * takes input.
             */
            class KycScreens {
                val selectType: NavDestination =
                    NavDestinationFactory.create("kyc_select_type", CodecScreenFactory())

                val businessDetails: NavDestination =
                    NavDestinationFactory.create("kyc_business_details", PaymentKycDetailsScreenFactory())

                val businessOwner: NavDestination =
                    NavDestinationFactory.create("kyc_business_owner", KycOwnerScreenFactory())

                val documents: NavDestination =
                    NavDestinationFactory.create("kyc_documents", KycDocumentsScreenFactory())

                val completed: NavDestination =
                    NavDestinationFactory.create("kyc_completed", KycCompletedScreenFactory())

                fun kycFlow(from: String): NavDestination =
                    NavDestinationFactory.create("kyc_flow", FromFragmentFactory(from))
            }
        }

        class ExtensionScreens {
            val extensionsList: NavDestination =
                NavDestinationFactory.create("extensions_list", ExtensionsListFactory())

            val extensionsExplore: NavDestination =
                NavDestinationFactory.create("extensions_explore", ExtensionsExploreFactory())

            val metaPixel: NavDestination =
                NavDestinationFactory.create("extensions_meta_pixel", MetaPixelFactory())

            val googleExtension: NavDestination =
                NavDestinationFactory.create("extensions_google", GoogleExtensionFactory())

            val reviews: ExtensionReviewScreens = ExtensionReviewScreens()

            class ExtensionReviewScreens {
                val extensionsReviews: NavDestination =
                    NavDestinationFactory.create("extensions_reviews", ReviewsFactory())

                val extensionsReviewsList: NavDestination =
                    NavDestinationFactory.create("extensions_reviews_list", ReviewsListFactory())

                // ReviewDetailFactory keeps its argument as Any and casts it to Review in create.
                // Its onRefresh casts the same value to PayoutsFragment, so an instance built here
                // must be used only through create.
                fun reviewDetail(review: Review): NavDestination =
                    NavDestinationFactory.create("extensions_reviews_detail", ReviewDetailFactory(review))
            }
        }

        class DomainScreens {
            val findDomain: NavDestination =
                NavDestinationFactory.create("find_domain", FindDomainFactory())

            fun domainSummary(domain: String?): NavDestination =
                NavDestinationFactory.create("domain_summary", DomainSummaryFactory(domain))
        }
    }
}
