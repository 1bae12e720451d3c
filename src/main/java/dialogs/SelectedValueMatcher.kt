/*
 * Predicate that is true for an Ordering whose value equals the owner's selectedLabel.
 */
package dialogs

import com.garmevia.dralarix.data.model.Ordering

class SelectedValueMatcher(val owner: OrderSortingDialog) : (Ordering) -> Boolean {
    override fun invoke(it: Ordering): Boolean {
        return it.value == owner.selectedLabel
    }
}
