package com.garmevia.dralarix.data.model

/**
 * A row of the currency catalog: the Currency table's model.
 */
typealias CatalogEntry = Currency
