/*
 * Wraps the generated binding's inflate call as a function object, so it can be passed wherever an
 * inflater, optional parent and attach-flag function is expected.
 */
package app.order

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding

object ItemOrderDetailInfoInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemOrderDetailInfoBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemOrderDetailInfoBinding {
        return ItemOrderDetailInfoBinding.inflate(p1, p2, p3)
    }
}
