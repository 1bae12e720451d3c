/*
 * Serves as three separate callbacks, each tied to the constructor's target: an activity-result
 * handler that stores a picked image for a category edit screen, a navigation factory that builds
 * the main screen on a given tab, and a toolbar listener that asks before deleting a discount.
 * Each method casts target to the type its role needs, so an instance works only in the role it
 * was created for.
 */
package app.fragment.factory

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.AlertDialog
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.b0_2
import app.category.CategoryEditFragment
import app.discount2.DeleteCancelListener
import app.discount2.DeleteConfirmListener
import app.discount2.DiscountDetailsFragment
import app.home.MainFragment
import bundles.BundleFactory
import com.garmevia.dralarix.R
import navigation.Factory
import navigation.NavigationStack
import app.ui.picker.UriFileHelper

// The target is a category edit fragment, a main tab or a discount details fragment,
// depending on which callback the instance is used for.
internal class ActivityResultHandler(private val target: Any?) : ActivityResultCallback<ActivityResult>, Factory,
    Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        val target = this.target as CategoryEditFragment
        val data = activityResult.data
        // Only -1, which is Activity.RESULT_OK, and 64 are handled; any other code, such as a
        // cancel, does nothing.
        when (activityResult.resultCode) {
            -1 -> {
                // For RESULT_OK the returned intent and its URI are required; if either is null,
                // the !! throws NullPointerException.
                val uri = data?.data!!
                val viewModel = target.viewModel
                // If the helper returns null, imageFile becomes null and imageUrlState becomes an
                // empty string through orEmpty.
                val file = UriFileHelper.fileFromUri(uri, target.requireContext())
                viewModel.imageFile = file
                viewModel.imageUrlState.value = file?.absolutePath.orEmpty()
            }

            64 -> Toast.makeText(
                target.requireContext(),
                data?.getStringExtra("extra.error") ?: "Unknown Error!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun create(obj: Any): Any {
        var el = obj
        el = el as b0_2
        // For this role the target is the tab to open (a NavigationStack.Screen), or null for the last one.
        return MainFragment().apply { arguments = BundleFactory.of("tab" to (target as NavigationStack.Screen?)) }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = target as DiscountDetailsFragment
        // Only the delete item opens the dialog, and confirming hands the fragment to
        // DeleteConfirmListener.
        if (menuItem.itemId == R.id.delete) {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.dialog_discount_delete_title)
                .setMessage(R.string.dialog_discount_delete_message)
                .setPositiveButton(R.string.dialog_discount_delete_yes, DeleteConfirmListener(fragment))
                .setNegativeButton(R.string.cancel, DeleteCancelListener())
                .show()
        }
        // Returns true for every item, so any click counts as handled.
        return true
    }
}
