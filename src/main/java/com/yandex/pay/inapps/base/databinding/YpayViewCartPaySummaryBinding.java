/*
 * Binds a cart summary layout under a LinearLayout root: a payment title and value, plus a
 * discount block with its own layout, title, value, description and divider. bind looks up the
 * seven children one after another in the order listed and constructs the binding only when every
 * lookup succeeds. A single missing child stops the chain and ends in one exception that names
 * that child's ID. The discount views are bound as required, so the layout must contain them
 * whatever the caller later shows.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_view_cart_pay_summary: the cart total and its discount.
 */
public final class YpayViewCartPaySummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView discountDescription;

    /**
     * Typed as a plain View, so its lookup accepts a view of any class.
     */
    @NonNull
    public final View discountDivider;

    /**
     * A LinearLayout nested inside the root and found by ID like the other children; it is a
     * separate view from rootView.
     */
    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final TextView discountTitle;

    @NonNull
    public final TextView discountValue;

    @NonNull
    public final TextView payTitle;

    @NonNull
    public final TextView payValue;

    private YpayViewCartPaySummaryBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView discountDescription,
                                          @NonNull View discountDivider,
                                          @NonNull LinearLayout discountLayout,
                                          @NonNull TextView discountTitle,
                                          @NonNull TextView discountValue,
                                          @NonNull TextView payTitle,
                                          @NonNull TextView payValue) {
        this.rootView = rootView;
        this.discountDescription = discountDescription;
        this.discountDivider = discountDivider;
        this.discountLayout = discountLayout;
        this.discountTitle = discountTitle;
        this.discountValue = discountValue;
        this.payTitle = payTitle;
        this.payValue = payValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayViewCartPaySummaryBinding bind(@NonNull View view) {
        // Always set just before the search it belongs to, so on failure it identifies the missing
        // view. For example, if only payValue is absent, the message names payValue's ID after six
        // successful lookups.
        int id;
        id = R.id.discountDescription;
        TextView discountDescription = ViewBindings.findChildViewById(view, id);
        if (discountDescription != null) {
            id = R.id.discountDivider;
            View discountDivider = ViewBindings.findChildViewById(view, id);
            if (discountDivider != null) {
                id = R.id.discountLayout;
                LinearLayout discountLayout = ViewBindings.findChildViewById(view, id);
                if (discountLayout != null) {
                    id = R.id.discountTitle;
                    TextView discountTitle = ViewBindings.findChildViewById(view, id);
                    if (discountTitle != null) {
                        id = R.id.discountValue;
                        TextView discountValue = ViewBindings.findChildViewById(view, id);
                        if (discountValue != null) {
                            id = R.id.payTitle;
                            TextView payTitle = ViewBindings.findChildViewById(view, id);
                            if (payTitle != null) {
                                id = R.id.payValue;
                                TextView payValue = ViewBindings.findChildViewById(view, id);
                                if (payValue != null) {
                                    // The root is cast to LinearLayout; this line is reached only
                                    // after all seven children were found.
                                    return new YpayViewCartPaySummaryBinding((LinearLayout) view, discountDescription, discountDivider, discountLayout, discountTitle, discountValue, payTitle, payValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common failure path for all seven checks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
