package gallery

import com.garmevia.dralarix.databinding.DialogProductGalleryBinding
import com.google.android.material.sidesheet.SideSheetBehavior

class DeferredScrollTask(
    private val position: Int,
    private val mode: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val binding = target as DialogProductGalleryBinding
                binding.viewPager.b(position, false)
            }
            else -> {
                val behavior = target as SideSheetBehavior<*>
                val sheet = behavior.I.get()
                if (sheet != null) {
                    behavior.z(sheet, position, false)
                }

            }
        }
    }
}
