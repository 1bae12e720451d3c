package gallery

import com.garmevia.dralarix.databinding.DialogProductGalleryBinding

/**
 * Mode 0 scrolls the gallery pager to position without animation. (The other mode was
 * SideSheetBehavior's own settle runnable, which the library keeps itself.)
 */
class DeferredScrollTask(
    private val position: Int,
    private val mode: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val binding = target as DialogProductGalleryBinding
                binding.viewPager.setCurrentItem(position, false)
            }
        }
    }
}
