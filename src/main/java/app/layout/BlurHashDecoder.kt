/*
 * Turns a BlurHash string into a fixed 40×40 ARGB_8888 bitmap, or null when the string is too
 * short or its length disagrees with its header. decode reads the component counts and colour
 * coefficients through decodeBase83, sums cosine-weighted coefficients for each pixel in linear
 * light, and converts each sum back to an sRGB byte. The two cosine caches are shared across calls
 * on this object and gain one table per distinct component count.
 */
package app.layout

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.cos
import kotlin.math.pow

/**
 * Pure Kotlin BlurHash decoder with local DCT cache.
 */
object BlurHashDecoder {
    /**
     * Maps each of the 83 alphabet characters to its digit value, from 0 for the first character
     * to 82 for the last.
     */
    val alphabetIndex = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~".withIndex().associate { (i, c) -> c to i }

    /**
     * Keyed by table length; because the width and height are fixed at 40, a length such as 160
     * stands for exactly one component count (4), so a table is reused only for that count.
     */
    val cosCacheX = java.util.HashMap<Int, DoubleArray>()
    val cosCacheY = java.util.HashMap<Int, DoubleArray>()

    fun decode(hash: String?): Bitmap? {
        if (hash == null || hash.length < 6) return null
        
        // --- HEADER ---
        val sizeFlag = decodeBase83(hash, 0, 1)
        // The first character packs both counts: a digit of 21 gives componentsX = 21 % 9 + 1 = 4
        // and componentsY = 21 / 9 + 1 = 3.
        val componentsX = (sizeFlag % 9) + 1
        val componentsY = (sizeFlag / 9) + 1
        // Size, maximum and DC take six characters and every other component takes two, so 4×3
        // components need 4 + 2·12 = 28 characters.
        if (hash.length != 4 + 2 * componentsX * componentsY) return null

        val quantisedMaxValue = decodeBase83(hash, 1, 2)
        val i_w = 40
        val i_h = 40 

        // --- DC/AC ---
        val colors = arrayOfNulls<FloatArray>(componentsX * componentsY)
        for (i in colors.indices) {
            if (i == 0) {
                // Characters 2 to 5 hold the average colour as 24-bit RGB, each byte converted to
                // linear light.
                val value = decodeBase83(hash, 2, 6)
                colors[0] = floatArrayOf(
                    srgbToLinear(value shr 16),
                    srgbToLinear((value shr 8) and 255),
                    srgbToLinear(value and 255)
                )
            } else {
                // Each AC pair is one base-19 digit per channel (value / 361, (value / 19) % 19,
                // value % 19), shifted from 0..18 to -1..1 and squared with its sign kept, so 18
                // yields normVal and 9 yields 0; a maximum of 82 gives normVal = 83 / 166 = 0.5.
                val value = decodeBase83(hash, 4 + i * 2, 4 + i * 2 + 2)
                val normVal = (quantisedMaxValue + 1).toFloat() / 166f
                colors[i] = floatArrayOf(
                    signedSquare((value / (19 * 19) - 9) / 9f) * normVal,
                    signedSquare(((value / 19) % 19 - 9) / 9f) * normVal,
                    signedSquare((value % 19 - 9) / 9f) * normVal
                )
            }
        }

        // --- IMAGE ---
        val pixels = IntArray(i_w * i_h)
        val tableXNeeded = i_w * componentsX
        val tableYNeeded = i_h * componentsY

        // Entry (pixel * components + component) holds cos(PI * pixel * component / size)
        val cosX = cosCacheX.getOrPut(tableXNeeded) { DoubleArray(tableXNeeded) { i -> cos((i / componentsX) * Math.PI * (i % componentsX) / i_w) } }
        val cosY = cosCacheY.getOrPut(tableYNeeded) { DoubleArray(tableYNeeded) { i -> cos((i / componentsY) * Math.PI * (i % componentsY) / i_h) } }

        for (y in 0 until i_h) {
            for (x in 0 until i_w) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until componentsY) {
                    for (i in 0 until componentsX) {
                        // Component (i, j) at pixel (x, y) weighs cos(π·x·i/40)·cos(π·y·j/40);
                        // component (0, 0) always weighs 1, so the DC colour is added to every
                        // pixel.
                        val basis = (cosX[x * componentsX + i] * cosY[y * componentsY + j]).toFloat()
                        val color = colors[i + j * componentsX]!!
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[x + y * i_w] = Color.rgb(linearToSrgbByte(r), linearToSrgbByte(g), linearToSrgbByte(b))
            }
        }
        return Bitmap.createBitmap(pixels, i_w, i_h, Bitmap.Config.ARGB_8888)
    }

    // Characters outside the alphabet are skipped
    fun decodeBase83(s: String, start: Int, end: Int): Int {
        var result = 0
        for (i in start until end) {
            val digit = alphabetIndex[s[i]] ?: -1
            if (digit != -1) {
                result = result * 83 + digit
            }
        }
        return result
    }

    private fun signedSquare(value: Float): Float {
        return Math.copySign(value.pow(2f), value)
    }

    fun linearToSrgbByte(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        val srgb = if (v <= 0.0031308f) v * 12.92f else (1.055f * v.pow(1f / 2.4f) - 0.055f)
        // Clamping first keeps the result within 0..255, and adding 0.5 before truncation rounds,
        // so 1.0 gives 255 and 0 gives 0.
        return (srgb * 255f + 0.5f).toInt()
    }

    fun srgbToLinear(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }
}
