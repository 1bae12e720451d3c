package app.base

/**
 * The part of a store address after its slug, shown as the suffix of the store-link field:
 * "https://myshop.example.store/" gives ".example.store". An address with no dot in its host is
 * given back as its host.
 */
fun formatUrl(url: String): String {
    val host = url.substringAfter("://").substringBefore('/')
    return if (host.contains('.')) "." + host.substringAfter('.') else host
}
