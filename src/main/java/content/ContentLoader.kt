package content

/**
 * Something that loads content; its [ContentCallback] is told when loading has finished
 * (ArchivedOrderListScreenFactory is one).
 */
interface ContentLoader {

    /** Told once, when the content has loaded. */
    interface ContentCallback {
        fun onComplete()
    }
}
