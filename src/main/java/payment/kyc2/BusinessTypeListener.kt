/*
 * Translates radio selections on the business type group into KycType values on the fragment's
 * view model.
 */
package payment.kyc2

import android.widget.RadioGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile

class BusinessTypeListener(private val fragment: KycTypeFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An id outside the five buttons, such as -1 when the group is cleared, matches no branch
        // and leaves the type unchanged.
        when (checkedId) {
            R.id.rb_individual -> fragment.viewModel.setKycType(KycProfile.KycType.INDIVIDUAL)
            R.id.rb_sole -> fragment.viewModel.setKycType(KycProfile.KycType.SOLE_PROPRIETOR)
            R.id.rb_one_person -> fragment.viewModel.setKycType(KycProfile.KycType.ONE_PERSON_CORPORATION)
            R.id.rb_partnership -> fragment.viewModel.setKycType(KycProfile.KycType.PARTNERSHIP)
            R.id.rb_corporation -> fragment.viewModel.setKycType(KycProfile.KycType.CORPORATION)
        }
    }
}
