/*
 * Pins formatUrl: it drops the first host label, so "myshop.example.store" gives ".example.store"
 * with or without a trailing slash, and it returns a host without a dot whole, without its path.
 */
package app.base

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlFormatTest {
    @Test
    fun suffixIsTheHostAfterTheSlug() {
        assertEquals(".example.store", formatUrl("https://myshop.example.store/"))
        assertEquals(".example.store", formatUrl("https://myshop.example.store"))
    }

    @Test
    fun hostWithoutDotIsGivenBack() {
        assertEquals("localhost", formatUrl("http://localhost/shop"))
    }
}
