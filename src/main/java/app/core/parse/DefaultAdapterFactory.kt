/*
 * Each call returns a fresh ActionButton built from the stored bind callback and an inflater that
 * accepts a null parent.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class DefaultAdapterFactory(
    private val onBind: (ViewBinding, Any) -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : () -> ActionButton<Any, ViewBinding> {

    override fun invoke(): ActionButton<Any, ViewBinding> {
        return ActionButton(onBind, bindingInflater)
    }
}
