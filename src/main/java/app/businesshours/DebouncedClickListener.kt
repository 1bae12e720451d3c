package app.businesshours

import android.os.SystemClock
import android.view.View

// Ignores clicks that arrive within 700 ms of the last accepted one
class DebouncedClickListener(val action: () -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot block or release clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        action()
    }
}
