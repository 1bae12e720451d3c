/*
 * Builds the app.modifier.edit ModifierGroupViewModel from three params entries, plus a
 * ModifierRepository and a ResourceProvider from scope.
 */
package app.module

import app.core.resource.ResourceProvider
import app.modifier.edit.ModifierGroupViewModel
import app.paging.ModifierRepository
import com.garmevia.dralarix.data.model.ModifierGroup
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object FlagStateFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val group: ModifierGroup = params.a(0, ModifierGroup::class)
        // Arguments follow the constructor, not index order: the Boolean from index 1 and the
        // String from index 2 precede the group from index 0.
        return ModifierGroupViewModel(
            params.a<Boolean>(1, Boolean::class),
            params.a(2, String::class),
            group,
            scope.a(null, ModifierRepository::class, null),
            scope.a(null, ResourceProvider::class, null)
        )
    }
}
