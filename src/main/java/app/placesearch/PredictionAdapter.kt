/*
 * Shows Places autocomplete predictions in a RecyclerView. Each row is the platform's two-line
 * list item, filled from one prediction. A newly submitted list is diffed against the shown one by
 * place id and then by equality. A tap hands the row's current prediction to the callback given at
 * construction.
 */
package app.placesearch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction

/** The picker's search results: each place's name over its address; a tap chooses the place. */
class PredictionAdapter(private val onChoose: (AutocompletePrediction) -> Unit) :
    ListAdapter<AutocompletePrediction, PredictionAdapter.Holder>(Same) {

    /**
     * The row is inflated without being attached to the parent, because the RecyclerView attaches
     * and detaches rows itself.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val prediction = getItem(position)
        /**
         * Passing null gives no style span for the matched part, so both lines show as plain text.
         */
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = prediction.getPrimaryText(null)
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = prediction.getSecondaryText(null)
        /**
         * The listener is set again on every bind, so a recycled row reports the prediction it
         * shows now, not the one it first held.
         */
        holder.itemView.setOnClickListener { onChoose(prediction) }
    }

    private object Same : DiffUtil.ItemCallback<AutocompletePrediction>() {
        /**
         * Rows with the same place id count as one row, so a changed prediction updates that row
         * in place.
         */
        override fun areItemsTheSame(old: AutocompletePrediction, new: AutocompletePrediction) = old.placeId == new.placeId
        override fun areContentsTheSame(old: AutocompletePrediction, new: AutocompletePrediction) = old == new
    }
}
