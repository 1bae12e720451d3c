package com.garmevia.dralarix.data.model

/**
 * The answer to a domain search (DomainApi.searchDomains): the domains offered, the most popular
 * first.
 */
data class DomainsList(val domains: List<String> = emptyList())
