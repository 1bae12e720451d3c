// AndroidX Paging 3's PagingData transforms (PagingDataTransforms) under their shrunk name
// (maps/SHRUNK-NAMES.md: a5.r2_2): a(data, item) is insertHeaderItem.
package a5

import androidx.paging.insertHeaderItem

object r2_2 {
    @JvmStatic
    fun <T : Any> a(data: f2_2<T>, item: T): f2_2<T> = data.insertHeaderItem(item = item)
}
