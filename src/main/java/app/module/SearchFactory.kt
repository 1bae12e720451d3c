/*
 * Builds the app.modifiers ModifierGroupViewModel, not the app.modifier.edit one. It takes a
 * String at params index 0, a List at index 1 and a ModifierRepository from scope.
 */
package app.module

import app.modifiers.ModifierGroupViewModel
import app.paging.ModifierRepository
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object SearchFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val category: String = params.a(0, String::class)
        return ModifierGroupViewModel(
            category,
            params.a(1, List::class),
            scope.a(null, ModifierRepository::class, null)
        )
    }
}
