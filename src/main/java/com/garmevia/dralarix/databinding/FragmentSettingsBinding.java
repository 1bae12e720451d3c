/*
 * Binds the settings screen layout to typed view references. inflate builds the tree from
 * R.layout.fragment_settings and hands it to bind. bind tries eleven child IDs in turn, in
 * alphabetical order of the ID names, and passes the root plus nine of the found views to the
 * constructor. The app bar and the collapsing toolbar must be present but are kept in no field.
 * The first lookup that returns null ends the chain with a NullPointerException naming that ID, so
 * a caller gets either a fully filled binding or an exception, never a partial one.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.InfoSwitch;
import com.garmevia.dralarix.core.view.Setting;
import com.garmevia.dralarix.core.view.TypeCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * This is the same view object that was passed to bind, cast to CoordinatorLayout, and getRoot
     * hands it back unchanged.
     */
    public final CoordinatorLayout rootView;

    /**
     * language, launchScreen and legal are the three Setting rows, bound from R.id.language,
     * R.id.launch_screen and R.id.legal.
     */
    public final Setting language;

    public final Setting launchScreen;

    public final Setting legal;

    /**
     * The four InfoSwitch fields come from IDs with a switch_ prefix, and the word order is
     * reversed in the field name. For example, emailSwitch is bound from R.id.switch_email.
     */
    public final InfoSwitch emailSwitch;

    public final InfoSwitch newsletterSwitch;

    public final InfoSwitch orderAlarmSwitch;

    public final InfoSwitch smsSwitch;

    public final MaterialToolbar toolbar;

    /**
     * Bound from R.id.turn_on_push; unlike the switches above it is a TypeCardView.
     */
    public final TypeCardView turnOnPush;

    /**
     * Stores the references as given, without null checks. bind calls this only after every lookup
     * succeeded. Four arguments share the InfoSwitch type and three share Setting, so swapping two
     * of them still compiles but wires the wrong view.
     */
    public FragmentSettingsBinding(CoordinatorLayout rootView, Setting language,
            Setting launchScreen, Setting legal, InfoSwitch emailSwitch,
            InfoSwitch newsletterSwitch, InfoSwitch orderAlarmSwitch,
            InfoSwitch smsSwitch, MaterialToolbar toolbar, TypeCardView turnOnPush) {
        this.rootView = rootView;
        this.language = language;
        this.launchScreen = launchScreen;
        this.legal = legal;
        this.emailSwitch = emailSwitch;
        this.newsletterSwitch = newsletterSwitch;
        this.orderAlarmSwitch = orderAlarmSwitch;
        this.smsSwitch = smsSwitch;
        this.toolbar = toolbar;
        this.turnOnPush = turnOnPush;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached. The root's
        // layout_* attributes are not turned into layout params until the caller adds the view to
        // a container.
        View view = inflater.inflate(R.layout.fragment_settings, null, false);
        return bind(view);
    }

    public static FragmentSettingsBinding bind(View view) {
        // Before each lookup, viewId is set to the ID about to be tried. When a lookup returns
        // null, the code after the nesting can then name exactly that ID. Because lookups run
        // alphabetically, the alphabetically first of several missing IDs is the one reported.
        int viewId = R.id.app_bar;
        // Looked up only to require that it exists; the reference is dropped after the null check,
        // and the same holds for the collapsing toolbar.
        AppBarLayout appBar = (AppBarLayout) ResourceStringProvider.findChildViewById(R.id.app_bar, view);
        if (appBar != null) {
            viewId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ResourceStringProvider.findChildViewById(R.id.collapsing_toolbar, view);
            if (collapsingToolbar != null) {
                // The cast runs only after the app bar and collapsing toolbar are found. A root of
                // another class throws ClassCastException here instead of the missing-view
                // exception.
                CoordinatorLayout root   = (CoordinatorLayout)view;
                viewId        = R.id.language;
                Setting language    = (Setting) ResourceStringProvider.findChildViewById(R.id.language, view);
                if (language != null) {
                    viewId = R.id.launch_screen;
                    Setting launchScreen = (Setting) ResourceStringProvider.findChildViewById(R.id.launch_screen, view);
                    if (launchScreen != null) {
                        viewId = R.id.legal;
                        Setting legal        = (Setting) ResourceStringProvider.findChildViewById(R.id.legal, view);
                        if (legal != null) {
                            viewId = R.id.switch_email;
                            InfoSwitch emailSwitch      = (InfoSwitch) ResourceStringProvider.findChildViewById(R.id.switch_email, view);
                            if (emailSwitch != null) {
                                viewId = R.id.switch_newsletter;
                                InfoSwitch newsletterSwitch = (InfoSwitch) ResourceStringProvider.findChildViewById(R.id.switch_newsletter, view);
                                if (newsletterSwitch != null) {
                                    viewId = R.id.switch_order_alarm;
                                    InfoSwitch orderAlarmSwitch = (InfoSwitch) ResourceStringProvider.findChildViewById(R.id.switch_order_alarm, view);
                                    if (orderAlarmSwitch != null) {
                                        viewId = R.id.switch_sms;
                                        InfoSwitch smsSwitch        = (InfoSwitch) ResourceStringProvider.findChildViewById(R.id.switch_sms, view);
                                        if (smsSwitch != null) {
                                            viewId = R.id.toolbar;
                                            MaterialToolbar toolbar            = (MaterialToolbar) ResourceStringProvider.findChildViewById(R.id.toolbar, view);
                                            if (toolbar != null) {
                                                viewId = R.id.turn_on_push;
                                                // A view found under an ID but of a different class
                                                // fails its cast with ClassCastException rather than
                                                // reaching the error path below.
                                                TypeCardView turnOnPush          = (TypeCardView) ResourceStringProvider.findChildViewById(R.id.turn_on_push, view);
                                                if (turnOnPush != null) {
                                                    return new FragmentSettingsBinding(root, language, launchScreen, legal, emailSwitch, newsletterSwitch, orderAlarmSwitch, smsSwitch, toolbar, turnOnPush);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null. For example, if switch_sms is absent, viewId is
        // R.id.switch_sms, and getResourceName yields its full package:id/switch_sms form, which
        // is appended to the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
