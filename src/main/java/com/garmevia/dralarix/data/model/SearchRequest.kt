package com.garmevia.dralarix.data.model

/**
 * The body of a domain search (DomainApi.searchDomains): the name typed on the find-domain
 * screen.
 */
data class SearchRequest(val domain: String)
