/*
 * Uses the given string as the toolbar's title.
 */
package app.checkout

class SetTitleText(val form: TaxFormFragment): (String) -> Unit {
    override fun invoke(title: String) {
        form.binding.toolbar.title = title
    }
}
