/*
 * Produces ClickableListAdapter instances from one fixed set of pieces: diff callback, two holder
 * hooks, two bind hooks and a binding inflater. Every adapter it makes therefore behaves the same.
 */
package app.core.parse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ClickableAdapterFactory(
    private val diffCallback: DiffUtil.ItemCallback<Any>,
    private val onInitHolder: (ViewBinding, RecyclerView.ViewHolder) -> Unit,
    private val onHolderCreated: (ViewBinding, RecyclerView.ViewHolder) -> Unit,
    private val onBindItem: ViewBinding.(Any) -> Unit,
    private val onBindItemAt: ViewBinding.(Any, Int) -> Unit,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : () -> ClickableListAdapter {

    /**
     * Each call builds a separate adapter, so each holds its own submitted list while sharing the
     * same callbacks.
     */
    override fun invoke(): ClickableListAdapter = ClickableListAdapter(
        diffCallback,
        onInitHolder,
        onHolderCreated,
        onBindItem,
        onBindItemAt,
        bindingInflater
    )
}
