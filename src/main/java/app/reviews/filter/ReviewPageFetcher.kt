package app.reviews.filter

import com.garmevia.dralarix.data.model.Review as ProductReviewDto

class ReviewPageFetcher(
    private val filter: ReviewFilter,
    private val repository: ReviewFilterRepository
) : suspend (Pair<Int, Int>) -> List<ProductReviewDto> {
    /**
     * The pair is (offset, limit). The filter is fixed per fetcher, so changed filters need a new
     * fetcher.
     */
    override suspend fun invoke(pair: Pair<Int, Int>): List<ProductReviewDto> {
        return with(pair) {
            repository.api.getProductReviews(
                offset = first,
                limit = second,
                searchQuery = filter.search.orEmpty(),
                sortQuery = filter.sort.orEmpty(),
                status = filter.statuses,
                rate = filter.ratings,
                date = filter.period.orEmpty()
            ).results
        }
    }
}
