package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup

class DefaultAdapterFactory(
    private val onBind: (Any, Any) -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> Any
) : () -> ActionButton {

    /**
     * Returns a new ActionButton on every call; nothing is cached.
     */
    override fun invoke(): ActionButton {
        return ActionButton(onBind, bindingInflater)
    }
}
