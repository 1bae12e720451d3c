/*
 * Shows a description in its field as plain text, with the HTML markup parsed away.
 */
package app.productedit

/**
 * Description update handler (parses HTML, sets text).
 */
class TitleTextBinder(private val fragment: ProductEditFragment) : (String?) -> Unit {
    override fun invoke(title: String?) {
        with(ProductEditFragment.Companion) {
            // Null gives an empty field, and toString drops the styling spans, so only the text
            // remains.
            fragment.binding.productDescription.editText?.setText(
                androidx.core.text.HtmlCompat.fromHtml(title ?: "", 0, null, null).toString()
            )
        }
    }
}
