/*
 * Value object for a font weight restricted to 1..1000, which is compared, hashed and checked for
 * equality by that integer alone. The companion holds the named standard weights and a list of the
 * nine weights from 100 to 900.
 */
package app.font

class FontWeight(
    val weight: Int
) : Comparable<FontWeight> {

    companion object {
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)

        /**
         * The aliases point to the same instances, so DemiBold === SemiBold and BoldAlias ===
         * Bold.
         */
        val DemiBold = SemiBold
        val BoldAlias = Bold

        val AllWeights = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            DemiBold,
            BoldAlias,
            ExtraBold,
            FontWeight(900)
        )
    }

    init {
        // FontWeight(0) or FontWeight(1001) throws IllegalArgumentException.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other = other.weight)
    }

    /**
     * A fresh FontWeight(700) equals Bold even though it is a different instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        // Returning the weight itself keeps the hash consistent with equals.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

}
