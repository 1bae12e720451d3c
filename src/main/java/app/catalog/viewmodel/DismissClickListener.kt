package app.catalog.viewmodel

import android.view.View

internal class DismissClickListener(
    private val owner: ProductAddDialog
) : View.OnClickListener {
    /**
     * Tapping the toolbar hands off to the dialog's dismiss().
     */
    override fun onClick(view: View) {
        owner.dismiss()
    }
}
