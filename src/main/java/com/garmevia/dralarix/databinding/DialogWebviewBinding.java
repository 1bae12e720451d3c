/*
 * Binds the web view dialog: bind finds the progress bar and the web view under a FrameLayout root
 * and stores both, throwing with the id of whichever is missing first.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.ObservableWebView;

import androidx.viewbinding.ViewBinding;

public final class DialogWebviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final ObservableWebView webview;

    public DialogWebviewBinding(FrameLayout rootView, ProgressBar progressBar, ObservableWebView observableWebView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webview = observableWebView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogWebviewBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_webview, null, false));
    }

    public static DialogWebviewBinding bind(View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.progress_bar;
        // The progress bar is checked first; if it is absent, id stays at R.id.progress_bar and
        // the web view is never looked up.
        ProgressBar progressBar = (ProgressBar) ResourceStringProvider.findChildViewById(R.id.progress_bar, view);
        if (progressBar != null) {
            id = R.id.webview;
            ObservableWebView observableWebView = (ObservableWebView) ResourceStringProvider.findChildViewById(R.id.webview, view);
            if (observableWebView != null) {
                // The root cast happens only after both children are found, so a root that is not
                // a FrameLayout raises ClassCastException here.
                return new DialogWebviewBinding((FrameLayout) view, progressBar, observableWebView);
            }
        }
        // id holds the last attempted lookup, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
