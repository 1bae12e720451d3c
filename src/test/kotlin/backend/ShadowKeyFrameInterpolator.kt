package backend

import android.graphics.Interpolator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The native half of android.graphics.Interpolator, which Robolectric's legacy graphics leave empty:
 * there timeToValues never reaches FREEZE_END, so a scroll bar once fading (View.onDrawScrollBars,
 * started 1.2 s after a window shows, e.g. a dialog left open) redraws its view every frame without
 * end. Key frames are kept and read linearly, as Skia's interpolator does for frames with no blend.
 * Registered in robolectric.properties.
 */
@Implements(Interpolator::class)
class ShadowKeyFrameInterpolator {
    private class KeyFrames(valueCount: Int, frameCount: Int) {
        val times = IntArray(frameCount)
        val values = Array(frameCount) { FloatArray(valueCount) }
    }

    companion object {
        private val frames = ConcurrentHashMap<Long, KeyFrames>()
        private val ids = AtomicLong()

        @JvmStatic @Implementation
        fun nativeConstructor(valueCount: Int, frameCount: Int): Long =
            ids.incrementAndGet().also { frames[it] = KeyFrames(valueCount, frameCount) }

        @JvmStatic @Implementation
        fun nativeDestructor(instance: Long) {
            frames.remove(instance)
        }

        @JvmStatic @Implementation
        fun nativeReset(instance: Long, valueCount: Int, frameCount: Int) {
            frames[instance] = KeyFrames(valueCount, frameCount)
        }

        @JvmStatic @Implementation
        fun nativeSetKeyFrame(instance: Long, index: Int, msec: Int, values: FloatArray?, blend: FloatArray?) {
            val keys = frames.getValue(instance)
            keys.times[index] = msec
            values?.copyInto(keys.values[index])
        }

        /** 0 (NORMAL) between the first and the last key frame, 1 (FREEZE_START) before, 2 (FREEZE_END) after. */
        @JvmStatic @Implementation
        fun nativeTimeToValues(instance: Long, msec: Int, values: FloatArray?): Int {
            val keys = frames.getValue(instance)
            val last = keys.times.lastIndex
            val (result, from, to) = when {
                msec < keys.times[0] -> Triple(1, 0, 0)
                msec >= keys.times[last] -> Triple(2, last, last)
                else -> keys.times.indexOfLast { it <= msec }.let { Triple(0, it, it + 1) }
            }
            val span = keys.times[to] - keys.times[from]
            val t = if (span == 0) 0f else (msec - keys.times[from]).toFloat() / span
            if (values != null) keys.values[from].indices.forEach { values[it] = keys.values[from][it] + (keys.values[to][it] - keys.values[from][it]) * t }
            return result
        }
    }
}
