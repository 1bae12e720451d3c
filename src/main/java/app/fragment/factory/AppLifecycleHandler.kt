package app.fragment.factory

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.payments.PaymentMethodsFragment
import app.config2.EventConfigLoader
import guard.ReflectionGuard
import lifecycle.LifecycleListener
import media.Bundleable
import media.MediaDetails
import media.MediaEntry
import navigation.Callback

/**
 * Serves three unrelated callers: a visibility listener that enables the event config loader,
 * a creator that restores a [MediaEntry] from a bundle, and the creator of the payment methods fragment.
 */
class AppLifecycleHandler :
    Callback<FragmentFactory, Fragment>, LifecycleListener.Listener, Bundleable.Creator<Bundleable> {

    /**
     * Only a change to visible does any work. Hiding never touches the loader.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Once the guard reports EventConfigLoader as crashing, loading is skipped on every
            // later visibility change.
            if (!ReflectionGuard.isCrashing(EventConfigLoader::class.java)) {
                try {
                    EventConfigLoader.loadConfig()
                    // Enabled only when at least one config loaded. An empty result leaves the
                    // flag unchanged rather than setting it false.
                    if (!EventConfigLoader.configs.isEmpty()) {
                        EventConfigLoader.enabled = true
                    }
                } catch (e: Throwable) {
                    // Any Throwable, errors included, goes to the guard and never reaches the
                    // caller.
                    ReflectionGuard.handleThrowable(EventConfigLoader::class.java, e)
                }
            }
        }
    }

    /**
     * Every nested bundle is optional. A missing one falls back to UNSET or EMPTY, and a missing
     * local config becomes null.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        // getString with a default returns that default for a missing or null entry, so the !!
        // does not throw.
        val id = bundle.getString(MediaEntry.KEY_ID, "")!!
        val liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_CONFIG)
        val liveConfig = if (liveBundle == null) {
            MediaEntry.LiveConfig.UNSET
        } else {
            MediaEntry.LiveConfig.CREATOR.fromBundle(liveBundle)
        }
        val detailsBundle = bundle.getBundle(MediaEntry.KEY_DETAILS)
        val details = if (detailsBundle == null) {
            MediaDetails.EMPTY
        } else {
            MediaDetails.CREATOR.fromBundle(detailsBundle)
        }
        val clipBundle = bundle.getBundle(MediaEntry.KEY_CLIP)
        val clipSettings = if (clipBundle == null) {
            MediaEntry.ClipSettings.UNSET
        } else {
            MediaEntry.ClipConfig.CREATOR.fromBundle(clipBundle)
        }
        val requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_INFO)
        val requestInfo = if (requestBundle == null) {
            MediaEntry.RequestInfo.EMPTY
        } else {
            MediaEntry.RequestInfo.CREATOR.fromBundle(requestBundle)
        }
        val localBundle = bundle.getBundle(MediaEntry.KEY_LOCAL_CONFIG)
        val localConfig = if (localBundle == null) {
            null
        } else {
            MediaEntry.LocalConfig.CREATOR.fromBundle(localBundle)
        }
        // The arguments follow the constructor's order, not the order the parts were read.
        return MediaEntry(id, clipSettings, localConfig, liveConfig, details, requestInfo)
    }

    override fun create(argument: FragmentFactory): Fragment {
        // A new fragment on every call. No state is kept between calls.
        return PaymentMethodsFragment()
    }
}
