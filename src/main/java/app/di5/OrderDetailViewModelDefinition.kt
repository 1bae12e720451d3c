/*
 * Builds a ReviewViewModel for one Review taken from the definition parameters and pairs it with
 * the scope's ReviewFilterRepository.
 */
package app.di5

import app.definition.DefinitionParams
import app.di.DefinitionResolver
import app.reviews.filter.ReviewFilterRepository
import app.scope.ViewModelScope
import com.garmevia.dralarix.data.model.Review
import review.ReviewViewModel

class OrderDetailViewModelDefinition : ViewModelDefinition {

    /**
     * resolveDependency is asked for the parameter at index 0 with type Review. Its result then
     * goes through an unchecked `as Review` cast, which throws when the view model is created if
     * the resolved value is not a Review.
     */
    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, params ->
        // The review is the first definition parameter
        val review = DefinitionResolver.resolveDependency(
            scope,
            "\$this\$viewModel",
            params,
            "<name for destructuring parameter 0>",
            Review::class.java,
            0
        ) as Review
        ReviewViewModel(
            review = review,
            reviewRepository = scope.get<ReviewFilterRepository>()
        )
    }
}
