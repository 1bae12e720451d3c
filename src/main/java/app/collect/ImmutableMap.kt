package app.collect

interface ImmutableMap<K, V> : Map<K, V> {

    /** Returns a mutable builder for this map. */
    fun builder(): MapBuilder<K, V>

    /**
     * Edits go through the MutableMap methods; build yields the immutable result.
     */
    interface MapBuilder<K, V> : MutableMap<K, V> {

        /**
         * Returns a map whose contents are the contents of this builder's map.
         */
        fun build(): ImmutableMap<K, V>
    }
}
