package app.fragment.factory

import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.OrderCharge
import com.garmevia.dralarix.data.model.Product
import navigation.NavDestination
import navigation.NavigationStack

/**
 * The app's screens (ScreenRegistry builds them): the top-level ones and the groups by area.
 */
interface Screens {
    val auth: ScreenRegistry.Auth
    val order: ScreenRegistry.Orders
    val products: ScreenRegistry.Products
    val categories: ScreenRegistry.Categories
    val customers: ScreenRegistry.Customers
    val settings: ScreenRegistry.BusinessSettings
    val store: ScreenRegistry.StoreScreens

    val home: NavDestination
    val chatbot: NavDestination
    val splash: NavDestination
    val shareStories: NavDestination
    val updateApp: NavDestination

    fun mainScreen(initFuture: NavigationStack.Screen?): NavDestination

    /** The screen the app opens with: the splash screen, which decides where to go next. */
    fun startScreen(): NavDestination = splash

    interface ProductFactory {
        fun productUpdate(product: Product, data: Map<*, *>): NavDestination
    }

    interface CategoryFactory {
        fun editCategory(product: Category?, queueMap: String?): NavDestination
    }
}

/** The tax screens' form destination (ScreenRegistry.StoreScreens.TaxScreens). */
interface TaxNavigation {
    fun taxForm(charge: OrderCharge?, type: ChargeType?): NavDestination
}

/** The delivery screens' zone form destination (ScreenRegistry.StoreScreens.DeliveryScreens). */
interface DeliveryNavigation {
    fun deliveryForm(zone: Delivery?, canDelete: Boolean): NavDestination
}
