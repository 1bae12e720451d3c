/*
 * Pushes each checked-state change of the compound button into the fragment view model's popular
 * value.
 */
package app.productedit

import android.widget.CompoundButton

class CheckedChangeListener(val fragment: ProductEditFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val owner = fragment
        owner.viewModel.popular.value = isChecked
    }
}
