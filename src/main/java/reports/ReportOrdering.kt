package reports

// The id selects the ordering: 0 orders reports by timestamp, newest first;
// any other id orders integers with -1 placed before all other values.
class ReportOrdering(val id: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (id) {
            0 -> {
                val first = o1 as ErrorReport
                val second = o2 as ErrorReport
                // A report without a timestamp sorts first. With timestamps 5 and 3, 5 sorts
                // first.
                val t1: Long = first.timestamp ?: return if (second.timestamp == null) 0 else -1
                val t2: Long = second.timestamp ?: return 1
                if (t2 < t1) -1 else if (t2 != t1) 1 else 0
            }
            else -> {
                val first = o1 as Int
                val second = o2 as Int
                // With -1 and 4 the result is -1, so -1 precedes 4.
                if (first == -1) {
                    if (second == -1) {
                        0
                    } else -1
                } else if (second == -1) {
                    1
                } else first - second
            }
        }
    }
}
