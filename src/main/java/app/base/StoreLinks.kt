package app.base

import com.google.android.material.textfield.TextInputLayout

/**
 * Shows [slug] in the field; text that already equals it is left alone, so the cursor stays where
 * the user is typing.
 */
fun TextInputLayout.bindSlug(slug: String) {
    if (editText?.text?.toString() != slug) editText?.setText(slug)
}

/** The URL as shown to the merchant: without its scheme and trailing slash. */
fun String.displayUrl(): String = substringAfter("://").trimEnd('/')
