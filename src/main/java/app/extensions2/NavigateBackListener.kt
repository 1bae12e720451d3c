/*
 * Click listener that opens the extensions explore destination through the fragment's view model
 * repositories.
 */
package app.extensions2

import android.view.View

class NavigateBackListener(private val fragment: ExtensionListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment.viewModel) {
            productRepository.navigateTo(userRepository.store.extensions.extensionsExplore)
        }
    }
}
