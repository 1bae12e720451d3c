/*
 * Reuses the selected-image adapter's list handling and overrides only view-holder creation,
 * inflating one of two layouts into a matching holder type.
 */
package dralarix.addmore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmevia.dralarix.R
import app.shop.SelectedImageAdapter

class ProductImageAdapter : SelectedImageAdapter() {

    // View type 0 is the "add product" item, any other type a selected image
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_add_product_image else R.layout.item_add_product_selected_image
        // Passing the parent with attachToRoot false gives the view its layout params but leaves
        // attaching it to the RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (viewType == 0) OnboardingImageHolder(itemView) else SelectedImageHolder(itemView)
    }
}
