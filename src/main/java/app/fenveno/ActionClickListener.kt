/*
 * Hides the owning fragment's keyboard whenever the attached view is clicked.
 */
package app.fenveno

class ActionClickListener(private val owner: VariantEditFragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) { owner.hideKeyboard() }
}
