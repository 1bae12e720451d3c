package app.base

import com.google.android.material.textfield.TextInputLayout

/**
 * Shows [slug] in the field; text that already equals it is left alone, so the cursor stays where
 * the user is typing.
 */
fun TextInputLayout.bindSlug(slug: String) {
    if (editText?.text?.toString() != slug) editText?.setText(slug)
}

/** The part of the store's URL shown after the slug in the link field: its host after the slug (formatUrl). */
fun String.displayUrl(): String = formatUrl(this)
