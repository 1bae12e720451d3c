/*
 * Function object that hands any intent to the fragment's gallery launcher.
 */
package app.productedit

import android.content.Intent

class IntentLauncher(private val fragment: ProductEditFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.galleryLauncher.launch(intent)
    }
}
