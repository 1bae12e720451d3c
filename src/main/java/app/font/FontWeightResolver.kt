/*
 * Strategy for mapping a requested font weight to the weight actually used. The default returns
 * its input unchanged, so Bold stays Bold.
 */
package app.font

interface FontWeightResolver {
    fun resolveWeight(fontWeight: FontWeight): FontWeight{
        return fontWeight
    }

    companion object {
        const val defaultStyle = 0

        init {
            // Экземпляр создаётся, но не сохраняется
            DefaultWeightResolver()
        }

        class DefaultWeightResolver : FontWeightResolver
    }
}
