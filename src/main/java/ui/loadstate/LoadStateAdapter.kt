/*
 * Builds the paging list's load-state row. It shows a spinner while loading, and an error message
 * with a retry button on error. Each holder's button calls the retry lambda given to the adapter,
 * through RetryClickListener.
 */
package ui.loadstate

import androidx.paging.LoadState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garmevia.dralarix.R

class LoadStateAdapter(
    val retry: () -> Unit
) : androidx.paging.LoadStateAdapter<LoadStateAdapter.ErrorViewHolder>() {
    /**
     * For NotLoading, all three views are hidden. The message text is set only on error, so an old
     * message can remain in the hidden view.
     */
    override fun onBindViewHolder(holder: ErrorViewHolder, loadState: LoadState) {
        val isError = loadState is LoadState.Error
        if (isError) {
            holder.errorMsg.text = (loadState as LoadState.Error).error.message
        }
        holder.progressBar.isVisible = loadState is LoadState.Loading
        holder.retryButton.isVisible = isError
        holder.errorMsg.isVisible = isError
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
    loadState: LoadState
    ): ErrorViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the inflated row itself.
        return ErrorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false),
            retry
        )
    }

    class ErrorViewHolder(itemView: View, retry: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        val errorMsg: TextView = itemView.findViewById(R.id.error_msg)
        val retryButton: Button = itemView.findViewById(R.id.retry_button)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

        init {
            // The listener is set once when the holder is created, not on each bind.
            retryButton.setOnClickListener(RetryClickListener(retry))

        }
    }
}
