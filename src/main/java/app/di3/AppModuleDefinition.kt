package app.di3

import app.sollelio.OrdersViewModel
import app.delivery.ui2.OrderTrackingViewModel
import app.order.OrderViewModel
import app.order.settings.AutoArchiveViewModel
import app.orders.OrderFilterRepository
import app.orders.OrderRepository
import app.orders2.OrderListViewModel
import app.report.orders.OrderReportViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // All eight definitions below are in the root scope with no qualifier.
        // Singles, created eagerly when the module is created at start
        module.single(definition = CoreServiceFactory)
        // Its factory does not use OrderRepository, so the order of these two registrations is
        // free.
        module.single(definition = GsonServiceFactory)
        // View models, created per request
        module.viewModel(definition = OrderViewModelFactory)
        module.viewModel(definition = MainViewModelFactory)
        module.viewModel(definition = LaunchViewModelFactory)
        module.viewModel(definition = ProductViewModelFactory)
        module.viewModel(definition = ProfileViewModelFactory)
        module.viewModel(definition = DetailViewModelFactory)
    }
}
