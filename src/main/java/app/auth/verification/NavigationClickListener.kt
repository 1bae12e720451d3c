/*
 * On any click, clears the owning fragment's view model product repository.
 */
package app.auth.verification

import android.view.View

class NavigationClickListener(val owner: VerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel.productRepository.clear()
    }
}
