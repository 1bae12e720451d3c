/*
 * Supplies a ModifierGroupFragment whose arguments carry the group, the isNew flag and the product
 * name, which may be null, under "group", "is_new" and "product_name".
 */
package app.fragment.factory

import com.garmevia.dralarix.data.model.ModifierGroup
import app.modifier.edit.ModifierGroupFragment

class ModifierGroupFragmentFactory(
    val group: ModifierGroup,
    val isNew: Boolean,
    val productName: String?,
) : th.c_2 {

    override fun d(argument: Any?): Any = ModifierGroupFragment().apply {
        arguments = p3.c_2.b(
            "group" to group,
            "is_new" to isNew,
            "product_name" to productName,
        )
    }
}
