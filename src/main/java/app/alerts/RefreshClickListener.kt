/*
 * On any click, calls clearData on the fragment's view model.
 */
package app.alerts

import android.view.View

internal class RefreshClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.clearData()
    }
}
