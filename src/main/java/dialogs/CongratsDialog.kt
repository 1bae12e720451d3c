/*
 * Bottom sheet shown at an order milestone. Its title is chosen from the origin saved in the
 * arguments. "Love it" plays the video, fades out the buttons and description, slides the title
 * down, then closes itself. "Needs work" runs the onSkip callback and closes.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.animation.OnAnimationEndListener
import extensions.setOnClick
import app.core.parse.setupBottomSheet
import app.orders3.OrderRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogCongratsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import org.koin.android.ext.android.inject

class CongratsDialog() : BottomSheetDialogFragment() {
    /** The milestone is kept in the arguments, so the dialog made again after a rotation has it too. */
    constructor(reviewInfo: com.google.android.play.core.review.ReviewInfo, from: OrderRepository.Origin) : this() {
        arguments = bundleOf("from" to from)
    }

    /**
     * Read from the arguments on each access. It throws if the dialog was made with the
     * no-argument constructor and given no "from" argument.
     */
    private val from get() = requireArguments().getSerializable("from") as OrderRepository.Origin

    private val binding by ViewBindingDelegate(DialogCongratsBinding::class.java, this)
    private val orderRepository: OrderRepository by inject()
    /**
     * Held only in memory, not in the arguments, so a dialog rebuilt by the system has it null
     * until the caller sets it again.
     */
    var onSkip: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_congrats, container, false)

    override fun onResume() {
        super.onResume()
        binding.videoView.seekTo(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when covers all three origins, so a new origin value stops this from compiling until
        // it gets a title.
        binding.tvTitle.text = when(from) {
            OrderRepository.Origin.FIRST_ORDER -> getString(R.string.congrats_title_first_order)
            OrderRepository.Origin.FIRST_PAYOUT -> getString(R.string.congrats_title_first_payout)
            OrderRepository.Origin.COMPLETED_FIRST_ORDER -> getString(R.string.congrats_title_first_order_complete)
        }
        binding.videoView.setVideoPath("android.resource://${requireContext().packageName}")

        binding.btnLoveIt.setOnClick {
            binding.videoView.start()
            binding.btnLoveIt.fadeOut()
            binding.btnNeedsWork.fadeOut()
            binding.tvDescription.fadeOut()
            binding.tvTitle.setText(R.string.congrats_we_love_you_too)
            val textView = binding.tvTitle
            textView.animate()
                    .translationY(200f)
                    .setDuration(1000).start()
            // The 2000 ms delay outlasts the 600 ms fades and the 1000 ms title slide, so both
            // animations finish before the sheet closes.
            binding.btnLoveIt.postDelayed({ dismiss() }, 2000)
        }
        binding.btnNeedsWork.setOnClick {
            // The callback runs before dismissing. If it is null, the button only closes the
            // sheet.
            onSkip?.invoke()
            dismiss()
        }
        setupBottomSheet(this)
    }

    /**
     * After the 600 ms fade to transparent, the view is set to GONE so it no longer takes up
     * layout space.
     */
    private fun TextView.fadeOut() {
        animate()
                .alpha(0f)
                .setDuration(600)
                .setListener(OnAnimationEndListener { visibility = View.GONE })
                .start()
    }
}
