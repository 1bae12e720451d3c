package app.cart

/** The table-ordering repository under the name table creation (FetchDocumentCoroutine) gives it. */
typealias TableRepository = ShopRepository
