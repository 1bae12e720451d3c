package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.payments.PaymentMethodsFragment
import navigation.Callback

/**
 * The creator of the payment methods fragment. (The copied library halves - a Facebook SDK
 * feature callback and an ExoPlayer media-item Bundleable creator - are left to their libraries.)
 */
class AppLifecycleHandler :
    Callback<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        // A new fragment on every call. No state is kept between calls.
        return PaymentMethodsFragment()
    }
}
