/*
 * Asks the user to rate the app. Yes starts the review flow through the repository with the stored
 * ReviewInfo and dismisses once that task completes. Maybe later dismisses at once. The sheet is
 * expanded after the buttons are wired.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogRateAppBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.orders3.OrderRepository
import com.google.android.play.core.review.ReviewInfo
import extensions.setOnClick as onClick
import app.core.parse.FragmentUtils
import viewbinding.ViewBindingDelegate
import org.koin.android.ext.android.get

/**
 * The empty constructor lets the framework recreate the fragment, which gets its arguments back
 * from the saved state.
 */
class RateAppDialog() : BottomSheetDialogFragment() {
    /** The review is kept in the arguments, so the dialog made again after a rotation has it too. */
    constructor(reviewInfo: ReviewInfo) : this() {
        arguments = bundleOf("review_info" to reviewInfo)
    }

    /**
     * Read on every access. A dialog built without the ReviewInfo constructor has no arguments, so
     * this throws when Yes is tapped.
     */
    private val reviewInfo get() = requireArguments().getParcelable<ReviewInfo>("review_info")!!

    private val bindingDelegate = ViewBindingDelegate(DialogRateAppBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Resolved through Koin the first time Yes is tapped.
     */
    private val ratingService: OrderRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OrderRepository>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_rate_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            btnYes.onClick {
                ratingService.requestReview(requireActivity(), reviewInfo)
                    .addOnCompleteListener(DismissOnCompleteListener2(this@RateAppDialog))
            }
            btnMaybeLater.onClick {
                dismiss()
            }
        }

        FragmentUtils.expandBottomSheet(this)
    }
}
