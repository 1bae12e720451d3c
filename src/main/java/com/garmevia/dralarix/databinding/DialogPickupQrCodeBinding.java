/*
 * Gives typed access to the views of the pickup QR code dialog layout. inflate creates the tree
 * without a parent and passes its root to bind. bind looks up each required child in order of id
 * name and throws on the first one that is null. Otherwise it casts the root to LinearLayout and
 * builds the binding, whose root getRoot returns.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogPickupQrCodeBinding implements ViewBinding {
    /**
     * Set from the view passed to bind; a root of any type other than LinearLayout fails that
     * cast.
     */
    public final LinearLayout rootView;

    public final MaterialButton download;

    public final TextView shopLinkTv;

    public final TextView tvQrDescription;

    public final TextView tvQrName;

    public final TextView tvQrTitle;

    public DialogPickupQrCodeBinding(LinearLayout rootView, MaterialButton download,
            TextView shopLinkTv, TextView tvQrDescription,
            TextView tvQrName, TextView tvQrTitle) {
        this.rootView = rootView;
        this.download = download;
        this.shopLinkTv = shopLinkTv;
        this.tvQrDescription = tvQrDescription;
        this.tvQrName = tvQrName;
        this.tvQrTitle = tvQrTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogPickupQrCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_pickup_qr_code, null, false));
    }

    /**
     * The id variable always names the last lookup attempted, which is the failing one when a
     * break occurs.
     */
    public static DialogPickupQrCodeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.download;
            MaterialButton download = (MaterialButton) ResourceStringProvider.findChildViewById(id, rootView);
            if (download == null) {
                break missingId;
            }

            // qr_code_link, an ImageView, is required for bind to succeed, although the binding
            // keeps no field for it.
            id = R.id.qr_code_link;
            ImageView qrCodeLink = (ImageView) ResourceStringProvider.findChildViewById(id, rootView);
            if (qrCodeLink == null) {
                break missingId;
            }

            id = R.id.shop_link_tv;
            TextView shopLinkTv = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (shopLinkTv == null) {
                break missingId;
            }

            id = R.id.tv_qr_description;
            TextView tvQrDescription = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvQrDescription == null) {
                break missingId;
            }

            id = R.id.tv_qr_name;
            TextView tvQrName = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvQrName == null) {
                break missingId;
            }

            id = R.id.tv_qr_title;
            TextView tvQrTitle = (TextView) ResourceStringProvider.findChildViewById(id, rootView);
            if (tvQrTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views.
            return new DialogPickupQrCodeBinding((LinearLayout) rootView, download, shopLinkTv,
                    tvQrDescription, tvQrName, tvQrTitle);
        }
        // Example: if shop_link_tv is missing, id holds R.id.shop_link_tv, and its resource name
        // is appended to the fixed prefix of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
