package flow

import android.os.Bundle
import android.view.View
import app.base.FlowFragment
import app.fragment.factory.ScreenRegistry
import navigation.Navigator
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * The KYC flow (kyc_flow): the KYC steps open in this fragment's container through the
 * [Navigator], starting at the business type step; leaving the flow goes through the app's main
 * router. The "from" argument names where the flow was opened from.
 */
class MainFlowFragment : FlowFragment<sh.m_2>() {

    val navigation: FlowNavigation by lazy { FlowNavigation(get(named<Navigator>())) }

    val flowViewModel: FlowViewModel by lazy { FlowViewModel(get()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after recreation the child fragment manager restores the steps.
        if (savedInstanceState == null) {
            navigation.cicerone.router.newRootScreen(get<ScreenRegistry>().store.payments.kyc.selectType)
        }
    }
}
