package app.reviews.filter

class ReviewPageFetcher(
    private val filter: ReviewFilter,
    private val repository: ReviewFilterRepository
) : suspend (Pair<Int, Int>) -> List<ProductReviewDto> {
    /**
     * The pair is (page, limit). The filter is fixed per fetcher, so changed filters need a new
     * fetcher.
     */
    override suspend fun invoke(pair: Pair<Int, Int>): List<ProductReviewDto> {
        return with(pair) {
            repository.api.getProductReviews(
                page = first,
                limit = second,
                search = filter.search,
                sort = filter.sort,
                statuses = filter.statuses,
                ratings = filter.ratings,
                period = filter.period
            ).results
        }
    }
}
