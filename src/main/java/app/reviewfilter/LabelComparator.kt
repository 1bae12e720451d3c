package app.reviewfilter

// Two filter items count as the same when their labels match.
object LabelComparator : ((Pair<FilterItem<*>, FilterItem<*>>) -> Boolean) {
    override fun invoke(px: Pair<FilterItem<*>, FilterItem<*>>): Boolean {
        return px.first.label == px.second.label
    }
}
