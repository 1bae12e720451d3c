package com.garmevia.dralarix.data.model

/**
 * The answer to a domain search (DomainApi.searchDomains). No caller reads any of its fields yet,
 * so none are declared.
 */
class DomainsList
