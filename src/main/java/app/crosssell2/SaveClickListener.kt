/*
 * On click, calls clearData on the fragment's view model and does nothing else.
 */
package app.crosssell2

import android.view.View

class SaveClickListener(private val fragment: CrossSellGroupFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            viewModel.clearData()
        }
    }
}
