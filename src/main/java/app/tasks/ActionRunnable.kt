/*
 * Runs one of two deferred actions, chosen by kind, on target. Kind 0 treats target as a
 * DelayMetCommandHandler and, on its first run only, either registers a delayed runnable with its
 * WorkTimer or calls work.c(). Any other kind treats target as a DialogOrderRefundAndActionBinding
 * and calls into its app bar and content. A target of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.tasks

import a6.WorkLogger
import android.os.Handler
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.garmevia.dralarix.databinding.DialogOrderRefundAndActionBinding
import k6.WorkTimer

class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val work = target as DelayMetCommandHandler
                // Start the work only once; later calls just log
                if (work.z == 0) {
                    work.z = 1
                    WorkLogger.get().debug(DelayMetCommandHandler.F, "onAllConstraintsMet for " + work.c)
                    if (work.d.d.g(work.E, null)) {
                        val timer = work.d.c
                        val workSpecId = work.c
                        // The runnable, both map entries for workSpecId and the delayed post all
                        // happen under the lock on timer.d, so they are set together.
                        synchronized(timer.d) {
                            WorkLogger.get().debug(WorkTimer.e, "Starting timer for $workSpecId")
                            timer.a(workSpecId)
                            val timeLimitExceededRunnable =
                                WorkTimer.b_2(timer, workSpecId)
                            timer.b.put(workSpecId, timeLimitExceededRunnable)
                            timer.c.put(workSpecId, work)
                            (timer.a.a as Handler).postDelayed(
                                timeLimitExceededRunnable,
                                600000
                            )
                        }
                    } else {
                        // When work.d.d.g returns false, no timer entry is made and work.c() is
                        // called instead.
                        work.c()
                    }
                } else {
                    WorkLogger.get().debug(DelayMetCommandHandler.F, "Already started work for " + work.c)
                }
            }
            else -> {
                val binding = target as DialogOrderRefundAndActionBinding
                binding.appBar.e(false, false, true)
                // 130 == View.FOCUS_DOWN
                binding.content.e(130)
            }
        }
    }
}
