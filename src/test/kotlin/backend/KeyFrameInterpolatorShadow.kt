package backend

import android.graphics.Interpolator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Android's key-frame interpolator for Robolectric's legacy graphics, which leave its native half
 * empty: every timeToValues answered "normal", never "freeze end", so a fading scroll bar (a View's
 * ScrollabilityCache, e.g. an alert's button bar) stayed fading and asked for a frame from each
 * frame, and settle() never returned. Here the key frames are kept and the values between them
 * are linear. Registered for every test in robolectric.properties.
 */
@Implements(Interpolator::class)
class KeyFrameInterpolatorShadow {
    private class Frames(valueCount: Int, frameCount: Int) {
        val times = IntArray(frameCount)
        val values = Array(frameCount) { FloatArray(valueCount) }
    }

    companion object {
        private val frames = HashMap<Long, Frames>()
        private var nextHandle = 1L

        @JvmStatic @Implementation
        fun nativeConstructor(valueCount: Int, frameCount: Int): Long = nextHandle++.also { frames[it] = Frames(valueCount, frameCount) }

        @JvmStatic @Implementation
        fun nativeDestructor(handle: Long) { frames.remove(handle) }

        @JvmStatic @Implementation
        fun nativeReset(handle: Long, valueCount: Int, frameCount: Int) { frames[handle] = Frames(valueCount, frameCount) }

        @JvmStatic @Implementation
        fun nativeSetKeyFrame(handle: Long, index: Int, msec: Int, values: FloatArray?, weights: FloatArray?) {
            val f = frames.getValue(handle)
            f.times[index] = msec
            values?.copyInto(f.values[index])
        }

        @JvmStatic @Implementation
        fun nativeSetRepeatMirror(handle: Long, repeatCount: Float, mirror: Boolean) {}

        /** 0 normal, 1 before the first key frame, 2 past the last (Interpolator.Result's order). */
        @JvmStatic @Implementation
        fun nativeTimeToValues(handle: Long, msec: Int, values: FloatArray?): Int {
            val f = frames.getValue(handle)
            val last = f.times.lastIndex
            if (msec <= f.times[0]) return 1.also { values?.let { f.values[0].copyInto(it) } }
            if (msec >= f.times[last]) return 2.also { values?.let { f.values[last].copyInto(it) } }
            val i = (0 until last).last { f.times[it] <= msec }
            val t = (msec - f.times[i]).toFloat() / (f.times[i + 1] - f.times[i])
            values?.indices?.forEach { values[it] = f.values[i][it] + t * (f.values[i + 1][it] - f.values[i][it]) }
            return 0
        }
    }
}
