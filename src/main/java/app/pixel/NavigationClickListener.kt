package app.pixel

import android.view.View

/**
 * Handles the toolbar navigation click.
 */
class NavigationClickListener(private val fragment: MetaPixelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closes the soft keyboard when the toolbar navigation icon is tapped.
        fragment.hideKeyboard()
    }
}
