package com.garmevia.dralarix.data.model

/**
 * The body of a domain search (DomainApi.searchDomains). No caller builds it with fields yet, so
 * none are declared.
 */
class SearchRequest
