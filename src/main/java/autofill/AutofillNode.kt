package autofill

class AutofillNode {

    // Any two nodes compare equal; hashing a node is not supported.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and non-node values are never equal.
        if (other !is AutofillNode) return false
        return true
    }

    /**
     * Throws, so nodes cannot be keys in hash-based collections.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
