/*
 * Clicking the attached view clears the fragment's view-model data.
 */
package app.delivery2

import android.view.View

class ActionClickListener(private val fragment: DeliveryFormFragment): View.OnClickListener{

    override fun onClick(v: View) {
        fragment.viewModel.clearData()
    }

}
