/*
 * Wraps the printer-detail layout so callers get typed references to its views instead of looking
 * each one up. inflate builds the view tree from R.layout.fragment_printer_detail and passes it to
 * bind. bind checks each required id under the root in a fixed order, stops at the first one that
 * is absent and throws an exception naming it. Otherwise it builds the binding through the
 * constructor. The instance holds only final references, so it shares those view objects with the
 * caller and reflects whatever tree it was built from.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.SbTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class FragmentPrinterDetailBinding implements ViewBinding {

    /**
     * This is the same object as the view given to bind, kept as a CoordinatorLayout; bind casts
     * it, so a layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final MaterialCardView cardTestPrinter;

    @NonNull
    public final LinearLayout llLanSettings;

    @NonNull
    public final MaterialButton save;

    @NonNull
    public final SwitchMaterial statusSwitch;

    @NonNull
    public final SwitchMaterial switchOrderTickets;

    @NonNull
    public final SwitchMaterial switchReceipts;

    @NonNull
    public final SbTextInputLayout tilCategories;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final SbTextInputLayout tvIpAddress;

    @NonNull
    public final SbTextInputLayout tvPort;

    @NonNull
    public final SbTextInputLayout tvTitle;

    /**
     * Takes views that have already been found and does no lookup or null check of its own, so a
     * direct caller must pass the right views in this argument order, which bind follows.
     */
    public FragmentPrinterDetailBinding(@NonNull CoordinatorLayout root,
                                        @NonNull MaterialCardView cardTestPrinter,
                                        @NonNull LinearLayout llLanSettings,
                                        @NonNull MaterialButton save,
                                        @NonNull SwitchMaterial statusSwitch,
                                        @NonNull SwitchMaterial switchOrderTickets,
                                        @NonNull SwitchMaterial switchReceipts,
                                        @NonNull SbTextInputLayout tilCategories,
                                        @NonNull MaterialToolbar toolbar,
                                        @NonNull SbTextInputLayout tvIpAddress,
                                        @NonNull SbTextInputLayout tvPort,
                                        @NonNull SbTextInputLayout tvTitle) {
        this.root = root;
        this.cardTestPrinter = cardTestPrinter;
        this.llLanSettings = llLanSettings;
        this.save = save;
        this.statusSwitch = statusSwitch;
        this.switchOrderTickets = switchOrderTickets;
        this.switchReceipts = switchReceipts;
        this.tilCategories = tilCategories;
        this.toolbar = toolbar;
        this.tvIpAddress = tvIpAddress;
        this.tvPort = tvPort;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, the same object bind received, so the whole view tree hangs
        // from it.
        return root;
    }

    @SuppressWarnings("RedundantSuppression")
    @NonNull
    public static FragmentPrinterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached tree; with no parent the
        // inflater ignores the layout root's own layout parameters, so whoever adds root to a
        // container must supply them.
        View rootView = inflater.inflate(R.layout.fragment_printer_detail, null, false);
        // Delegates so that freshly inflated views and existing views go through the same
        // required-id checks.
        return bind(rootView);
    }

    @NonNull
    public static FragmentPrinterDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id that failed,
        // so the code after the block can report exactly that view; reaching the return skips the
        // report.
        missingId: {
            id = R.id.app_bar;
            // A null result from the lookup counts as a missing view; the app bar is required here
            // even though the constructor takes no app bar argument.
            AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.card_test_printer;
            MaterialCardView cardTestPrinter = (MaterialCardView) ResourceStringProvider.findChildViewById(id, rootView);
            if (cardTestPrinter == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type throws ClassCastException
            // only if app_bar, card_test_printer and collapsing_toolbar were all found first; if
            // any of them is missing, the NullPointerException below comes first.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            id = R.id.ll_lan_settings;
            LinearLayout llLanSettings = (LinearLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (llLanSettings == null) {
                break missingId;
            }

            id = R.id.save;
            MaterialButton save = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (save == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ResourceStringProvider.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            // Check order decides which id is reported: if both save and status are missing, save
            // is named, because it is checked first.
            id = R.id.status;
            TextView status = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_switch;
            SwitchMaterial statusSwitch = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
            if (statusSwitch == null) {
                break missingId;
            }

            id = R.id.switch_order_tickets;
            SwitchMaterial switchOrderTickets = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
            if (switchOrderTickets == null) {
                break missingId;
            }

            id = R.id.switch_receipts;
            SwitchMaterial switchReceipts = (SwitchMaterial) ResourceStringProvider.findChildViewById(id, rootView);
            if (switchReceipts == null) {
                break missingId;
            }

            id = R.id.til_categories;
            SbTextInputLayout tilCategories = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tilCategories == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResourceStringProvider.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_ip_address;
            SbTextInputLayout tvIpAddress = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvIpAddress == null) {
                break missingId;
            }

            id = R.id.tv_port;
            SbTextInputLayout tvPort = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvPort == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SbTextInputLayout tvTitle = (SbTextInputLayout) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with rootView_ as root. Three of the four
            // SbTextInputLayout arguments sit side by side, so swapping tvIpAddress and tvPort
            // would compile but bind the wrong fields.
            return new FragmentPrinterDetailBinding(rootView_, cardTestPrinter, llLanSettings,
                    save, statusSwitch, switchOrderTickets, switchReceipts, tilCategories,
                    toolbar, tvIpAddress, tvPort, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into
        // package:type/entry form, so a missing save gives "<package>:id/save".
        String missingId = rootView.getResources().getResourceName(id);
        // Any absent view surfaces to callers as a NullPointerException with this prefix; an id
        // the resources cannot name makes getResourceName throw Resources.NotFoundException first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
