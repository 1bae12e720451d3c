/*
 * Pushes each product list from the flow into the fragment's list adapter.
 */
package app.crosssell2

import androidx.recyclerview.widget.ListAdapter
import com.garmevia.dralarix.data.model.ProductMini
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun ListJob(source: Flow<List<ProductMini>>, f: CrossSellGroupFragment) =
    source.collectLatest { v: List<ProductMini> ->
        (f.productAdapter as ListAdapter<ProductMini, *>).submitList(v)
    }
