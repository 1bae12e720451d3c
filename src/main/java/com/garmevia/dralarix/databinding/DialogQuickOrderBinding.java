/*
 * Binds dialog_quick_order and holds two kinds of field. The nineteen views that bind verifies
 * reach the constructor as arguments and are non-null in any binding bind returns. The other
 * twenty fields are filled inside the constructor by rootView.findViewById with no check, so a
 * field of that group is null whenever the layout lacks its id. Both inflate and bind end in the
 * same constructor, and a direct constructor call performs the same twenty lookups against
 * whatever root it is given.
 */
package com.garmevia.dralarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import interop.ResourceStringProvider;

import com.garmevia.dralarix.R;
import com.garmevia.dralarix.core.view.NoteView;
import com.google.android.material.card.MaterialCardView;

/**
 * The root is a ConstraintLayout. Nineteen children are bound, and the constructor looks up the
 * sheet's other views by id. Four more (divider,
 * fulfillment_status_icon, payment_status_icon and sales_channel) are required but not stored.
 */
public final class DialogQuickOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.amounts and verified by bind, like every field down to whatsappBtn in the
     * constructor's argument list.
     */
    public final RecyclerView amounts;

    public final TextView btnPositive;

    public final TextView cancelBtn;

    public final NoteView cancelReason;

    public final CardView cardView;

    public final CardView cardView2;

    public final LinearLayout contentLayout;

    public final TextView count;

    public final TextView fulfillmentStatus;

    /**
     * Kept under fulfillment_status_icon_color, a separate id from fulfillment_status_icon, which
     * is a FrameLayout.
     */
    public final MaterialCardView fulfillmentStatusIconColor;

    public final TextView nameAndDate;

    public final TextView orderId;

    public final TextView paymentStatus;

    /**
     * Same arrangement as fulfillmentStatusIconColor: the card under payment_status_icon_color is
     * kept, while payment_status_icon is a separate FrameLayout.
     */
    public final MaterialCardView paymentStatusIconColor;

    public final TextView phoneBtn;

    public final TextView price;

    /**
     * Looked up under rv_product_groups; the field name drops the rv_ prefix.
     */
    public final RecyclerView productGroups;

    public final TextView totalPrice;

    public final TextView whatsappBtn;

    /**
     * First of the twenty fields set by findViewById in the constructor. From here down to
     * customerName, a field may be null if the layout lacks its id, so callers must check before
     * use.
     */
    public final TextView shopName;

    public final TextView statusLabel;

    public final TextView productsLabel;

    public final TextView amountProductsValue;

    public final TextView paymentValue;

    public final TextView orderStatus;

    public final TextView address;

    public final TextView payoutAddress;

    public final TextView subtitle;

    public final TextView printer;

    public final TextView printerLabel;

    public final TextView refundTitle;

    public final TextView textView21;

    public final TextView orderIdValue;

    /**
     * Typed as plain View, so whatever view carries the refunds id fits without a narrower cast.
     */
    public final View refunds;

    public final TextView cancelRefundBtn;

    public final TextView refundBtn;

    /**
     * Written with a fully qualified type because SwipeRefreshLayout is not imported.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh;

    public final TextView orderText;

    public final TextView customerName;

    /**
     * Takes the nineteen verified views and performs twenty lookups of its own. It does not
     * validate its arguments, so a direct call can store nulls that bind would have rejected.
     */
    public DialogQuickOrderBinding(ConstraintLayout rootView,
            RecyclerView amounts, TextView btnPositive,
            TextView cancelBtn, NoteView cancelReason, CardView cardView,
            CardView cardView2, LinearLayout contentLayout,
            TextView count, TextView fulfillmentStatus,
            MaterialCardView fulfillmentStatusIconColor, TextView nameAndDate,
            TextView orderId, TextView paymentStatus,
            MaterialCardView paymentStatusIconColor, TextView phoneBtn,
            TextView price, RecyclerView productGroups,
            TextView totalPrice, TextView whatsappBtn) {
        this.rootView = rootView;
        // These lookups search the parameter's whole subtree with the platform findViewById, which
        // returns null for an absent id. The generic result is cast to the field's type, so a view
        // of another class under the id throws ClassCastException here.
        this.shopName = rootView.findViewById(R.id.shop_name);
        this.statusLabel = rootView.findViewById(R.id.status_label);
        this.productsLabel = rootView.findViewById(R.id.products_label);
        this.amountProductsValue = rootView.findViewById(R.id.amount_products_value);
        this.paymentValue = rootView.findViewById(R.id.payment_value);
        this.orderStatus = rootView.findViewById(R.id.order_status);
        this.address = rootView.findViewById(R.id.address);
        this.payoutAddress = rootView.findViewById(R.id.payout_address);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.printer = rootView.findViewById(R.id.printer);
        this.printerLabel = rootView.findViewById(R.id.printer_label);
        this.refundTitle = rootView.findViewById(R.id.refund_title);
        this.textView21 = rootView.findViewById(R.id.text_view21);
        this.orderIdValue = rootView.findViewById(R.id.order_id_value);
        // refunds is the one lookup in this group that lands in a plain View field, so any view
        // class under that id is accepted.
        this.refunds = rootView.findViewById(R.id.refunds);
        this.cancelRefundBtn = rootView.findViewById(R.id.cancel_refund_btn);
        this.refundBtn = rootView.findViewById(R.id.refund_btn);
        this.swiperefresh = rootView.findViewById(R.id.swiperefresh);
        this.orderText = rootView.findViewById(R.id.order_text);
        this.customerName = rootView.findViewById(R.id.customer_name);
        // The remaining assignments copy the arguments in. The lookups read the rootView parameter
        // rather than this.rootView, and the copies touch different fields, so this order carries
        // no dependency.
        this.amounts = amounts;
        this.btnPositive = btnPositive;
        this.cancelBtn = cancelBtn;
        this.cancelReason = cancelReason;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.contentLayout = contentLayout;
        this.count = count;
        this.fulfillmentStatus = fulfillmentStatus;
        this.fulfillmentStatusIconColor = fulfillmentStatusIconColor;
        this.nameAndDate = nameAndDate;
        this.orderId = orderId;
        this.paymentStatus = paymentStatus;
        this.paymentStatusIconColor = paymentStatusIconColor;
        this.phoneBtn = phoneBtn;
        this.price = price;
        this.productGroups = productGroups;
        this.totalPrice = totalPrice;
        this.whatsappBtn = whatsappBtn;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Builds the tree without a parent and passes it to bind, so the twenty-three checks run on a
     * detached tree before the constructor's lookups.
     */
    public static DialogQuickOrderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_quick_order, null, false));
    }

    /**
     * Walks twenty-three ids in order, and the first that comes back null ends the walk and is
     * named in the exception. The twenty ids read only in the constructor are never checked here,
     * so their absence does not stop bind.
     */
    public static DialogQuickOrderBinding bind(View rootView) {
        int id;
        // Breaking out of the labeled block skips the constructor call and reaches the throw with
        // id set to the failing view. For example, if cardView2 is missing, the five ids before it
        // pass, the sixth check breaks, and the message carries cardView2's resource name.
        missingId: {
            id = R.id.amounts;
            RecyclerView amounts = ResourceStringProvider.findChildViewById(id, rootView);
            if (amounts == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView btnPositive = ResourceStringProvider.findChildViewById(id, rootView);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = ResourceStringProvider.findChildViewById(id, rootView);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cancel_reason;
            NoteView cancelReason = ResourceStringProvider.findChildViewById(id, rootView);
            if (cancelReason == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ResourceStringProvider.findChildViewById(id, rootView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ResourceStringProvider.findChildViewById(id, rootView);
            if (cardView2 == null) {
                break missingId;
            }

            // The layout id is content, but the stored field is contentLayout.
            id = R.id.content;
            LinearLayout contentLayout = ResourceStringProvider.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ResourceStringProvider.findChildViewById(id, rootView);
            if (count == null) {
                break missingId;
            }

            id = R.id.divider;
            // Held only as a local variable, so a missing divider still fails bind. The TextView
            // type of this local decides the cast applied to the lookup's result.
            TextView divider = ResourceStringProvider.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fulfillment_status;
            TextView fulfillmentStatus = ResourceStringProvider.findChildViewById(id, rootView);
            if (fulfillmentStatus == null) {
                break missingId;
            }

            id = R.id.fulfillment_status_icon;
            FrameLayout fulfillmentStatusIcon = ResourceStringProvider.findChildViewById(id, rootView);
            if (fulfillmentStatusIcon == null) {
                break missingId;
            }

            id = R.id.fulfillment_status_icon_color;
            MaterialCardView fulfillmentStatusIconColor = ResourceStringProvider.findChildViewById(id, rootView);
            if (fulfillmentStatusIconColor == null) {
                break missingId;
            }

            id = R.id.name_and_date;
            TextView nameAndDate = ResourceStringProvider.findChildViewById(id, rootView);
            if (nameAndDate == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = ResourceStringProvider.findChildViewById(id, rootView);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.payment_status;
            TextView paymentStatus = ResourceStringProvider.findChildViewById(id, rootView);
            if (paymentStatus == null) {
                break missingId;
            }

            id = R.id.payment_status_icon;
            FrameLayout paymentStatusIcon = ResourceStringProvider.findChildViewById(id, rootView);
            if (paymentStatusIcon == null) {
                break missingId;
            }

            id = R.id.payment_status_icon_color;
            MaterialCardView paymentStatusIconColor = ResourceStringProvider.findChildViewById(id, rootView);
            if (paymentStatusIconColor == null) {
                break missingId;
            }

            id = R.id.phone_btn;
            TextView phoneBtn = ResourceStringProvider.findChildViewById(id, rootView);
            if (phoneBtn == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ResourceStringProvider.findChildViewById(id, rootView);
            if (price == null) {
                break missingId;
            }

            // The id carries the rv_ prefix; the matching argument and field are named
            // productGroups.
            id = R.id.rv_product_groups;
            RecyclerView productGroups = ResourceStringProvider.findChildViewById(id, rootView);
            if (productGroups == null) {
                break missingId;
            }

            id = R.id.sales_channel;
            ImageView salesChannel = ResourceStringProvider.findChildViewById(id, rootView);
            if (salesChannel == null) {
                break missingId;
            }

            id = R.id.total_price;
            TextView totalPrice = ResourceStringProvider.findChildViewById(id, rootView);
            if (totalPrice == null) {
                break missingId;
            }

            id = R.id.whatsapp_btn;
            TextView whatsappBtn = ResourceStringProvider.findChildViewById(id, rootView);
            if (whatsappBtn == null) {
                break missingId;
            }

            // The root cast comes after all twenty-three checks, so a root that is not a
            // ConstraintLayout passes them and then throws ClassCastException here. Only after
            // that does the constructor run its twenty unchecked lookups.
            return new DialogQuickOrderBinding((ConstraintLayout) rootView, amounts, btnPositive,
                    cancelBtn, cancelReason, cardView, cardView2, contentLayout, count,
                    fulfillmentStatus, fulfillmentStatusIconColor, nameAndDate, orderId,
                    paymentStatus, paymentStatusIconColor, phoneBtn, price, productGroups, totalPrice,
                    whatsappBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the full resource name of id, not its number, so the failing view can
        // be found in the layout by name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
