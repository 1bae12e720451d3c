/*
 * Each call builds a new SingleItemAdapter from the same bind lambda and inflater, so each list
 * gets its own one-row adapter.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class SingleItemAdapterFactory(
    private val onBind: ViewBinding.() -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : () -> SingleItemAdapter {

    override fun invoke() = SingleItemAdapter(
        onBind,
        bindingInflater
    )
}
