package app.di3

import app.sollelio.OrdersViewModel
import app.delivery.ui2.OrderTrackingViewModel
import app.di.FactoryDsl
import app.di.ViewModelDsl
import app.order.OrderViewModel
import app.order.settings.AutoArchiveViewModel
import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import app.orders2.OrderListViewModel
import app.report.orders.OrderReportViewModel

object AppModuleDefinition : Function1<iv.a_2, Unit> {
    override fun invoke(module: iv.a_2) {
        // All eight definitions below share this qualifier and a null name.
        val rootQualifier = lv.b_2.c
        // Kind 1: singles, added to the eager set when the module is created at start
        val orderRepositoryFactory = FactoryDsl.register(ev.a_2(rootQualifier, OrderRepository::class, null, CoreServiceFactory, 1, emptyList()), module)
        val eagerInstances = module.c
        val createdAtStart = module.a
        // The flag is read once and governs both singles; view model definitions are never added
        // to eagerInstances.
        if (createdAtStart) {
            eagerInstances.add(orderRepositoryFactory)
        }
        // Its factory does not use OrderRepository, so the order of these two registrations is
        // free.
        val filterRepositoryFactory = FactoryDsl.register(ev.a_2(rootQualifier, OrderFilterRepository::class, null, GsonServiceFactory, 1, emptyList()), module)
        if (createdAtStart) {
            eagerInstances.add(filterRepositoryFactory)
        }
        // Kind 2: view models, created per request
        ViewModelDsl.register(ev.a_2(rootQualifier, OrderViewModel::class, null, OrderViewModelFactory, 2, emptyList()), module)
        ViewModelDsl.register(ev.a_2(rootQualifier, OrderListViewModel::class, null, MainViewModelFactory, 2, emptyList()), module)
        ViewModelDsl.register(ev.a_2(rootQualifier, OrdersViewModel::class, null, LaunchViewModelFactory, 2, emptyList()), module)
        ViewModelDsl.register(ev.a_2(rootQualifier, AutoArchiveViewModel::class, null, ProductViewModelFactory, 2, emptyList()), module)
        ViewModelDsl.register(ev.a_2(rootQualifier, OrderReportViewModel::class, null, ProfileViewModelFactory, 2, emptyList()), module)
        ViewModelDsl.register(ev.a_2(rootQualifier, OrderTrackingViewModel::class, null, DetailViewModelFactory, 2, emptyList()), module)
    }
}
