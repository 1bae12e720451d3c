/*
 * Declares Koin definitions that each build their object through a factory class given the
 * resolving Scope and the lookup's parameters, then cast to the requested type. Four types are
 * singles, shared by the whole container; the other sixteen are view models, made per
 * ViewModelStore owner and cleared with it. None of them resolve until this module is loaded into
 * a started Koin application.
 */
package app.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The products and catalogue module: joins the definitions of app/module (products, categories, modifiers, cross-sell, variants, customers, operating hours).
 */
val appModule4 = module {
    // Each lambda passes Koin's Scope (this) and ParametersHolder (it) to the factory; the cast
    // throws ClassCastException on lookup when the built object is not the declared type.
    viewModel<app.crosssell.CrossSellViewModel> { BannerFactory(this, it) as app.crosssell.CrossSellViewModel }
    viewModel<app.category.CategoryFormViewModel> { CartFactory(this, it) as app.category.CategoryFormViewModel }
    viewModel<app.catalog.viewmodel.ProductFilterViewModel> { CheckoutFactory(this, it) as app.catalog.viewmodel.ProductFilterViewModel }
    // A single is built on its first lookup, so only that call's parameters reach
    // CoreServiceFactory; every later lookup gets the same object.
    single<app.paging.ProductRepository> { CoreServiceFactory(this, it) as app.paging.ProductRepository }
    single<app.paging.ProductGroupRepository> { DiscountServiceFactory(this, it) as app.paging.ProductGroupRepository }
    viewModel<app.crosssell2.CrossSellGroupViewModel> { DraftFactory(this, it) as app.crosssell2.CrossSellGroupViewModel }
    viewModel<app.modifier.edit.ModifierGroupViewModel> { FlagStateFactory(this, it) as app.modifier.edit.ModifierGroupViewModel }
    viewModel<app.address.viewmodel.AddressViewModel> { GuestServiceFactory(this, it) as app.address.viewmodel.AddressViewModel }
    viewModel<app.ui.variant.VariantOptionsViewModel> { ItemListFactory(this, it) as app.ui.variant.VariantOptionsViewModel }
    viewModel<app.categoryselect.CategorySelectViewModel> { ListToggleFactory(this, it) as app.categoryselect.CategorySelectViewModel }
    viewModel<app.fenveno.VariantEditViewModel> { OrderFactory(this, it) as app.fenveno.VariantEditViewModel }
    viewModel<app.customer.viewmodel.CustomerListViewModel> { PointsFactory(this, it) as app.customer.viewmodel.CustomerListViewModel }
    viewModel<app.customer.search.CustomerSearchViewModel> { PriceServiceFactory(this, it) as app.customer.search.CustomerSearchViewModel }
    viewModel<app.product.select.ProductsViewModel> { ProfileDetailFactory(this, it) as app.product.select.ProductsViewModel }
    viewModel<app.search.SearchViewModel> { ReferralFactory(this, it) as app.search.SearchViewModel }
    viewModel<app.modifiers.ModifierGroupViewModel> { SearchFactory(this, it) as app.modifiers.ModifierGroupViewModel }
    single<app.paging.ModifierRepository> { ServiceAdapterFactory(this, it) as app.paging.ModifierRepository }
    single<app.paging.ShopRepository> { ServicePairFactory(this, it) as app.paging.ShopRepository }
    viewModel<app.productedit.ProductEditViewModel> { ShopDetailFactory(this, it) as app.productedit.ProductEditViewModel }
    viewModel<app.operatinghours.OperatingHoursViewModel> { ToggleFactory(this, it) as app.operatinghours.OperatingHoursViewModel }
}
