/*
 * Holds the views of a failed-payment layout under a LinearLayout root: close, top and icon
 * images, a RecyclerView, a divider, a title text and a MainButton. bind checks the seven children
 * by resource ID in the order the fields are declared, nesting each check inside the previous one,
 * and reaches the constructor only when all seven exist. Any absent child ends the chain and falls
 * through to a single exception that reports the ID that failed. The binding only holds
 * references; nothing here fills the list or reacts to clicks.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Binding of ypay_fragment_payment_result_fail: the decline list, the session id title and the
 * buttons.
 */
public final class YpayFragmentPaymentResultFailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView ypayPaymentResultRecycler;
    /**
     * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final MainButton button;

    private YpayFragmentPaymentResultFailBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ImageView closeButton,
                                                 @NonNull ImageView topImage,
                                                 @NonNull ImageView icon,
                                                 @NonNull RecyclerView ypayPaymentResultRecycler,
                                                 @NonNull View divider,
                                                 @NonNull TextView title,
                                                 @NonNull MainButton button) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.topImage = topImage;
        this.icon = icon;
        this.ypayPaymentResultRecycler = ypayPaymentResultRecycler;
        this.divider = divider;
        this.title = title;
        this.button = button;
    }

    @NonNull
    public static YpayFragmentPaymentResultFailBinding bind(@NonNull View view) {
        // Tracks the ID being looked up; each check sets it just before searching, so after a
        // failure it holds the missing one. For example, if closeButton and topImage are found but
        // icon is not, the message names the icon ID.
        int id;
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(view, id);
            if (topImage != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.ypayPaymentResultRecycler;
                    RecyclerView ypayPaymentResultRecycler = ViewBindings.findChildViewById(view, id);
                    if (ypayPaymentResultRecycler != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                id = R.id.button;
                                MainButton button = ViewBindings.findChildViewById(view, id);
                                if (button != null) {
                                    // All seven lookups succeeded; the root is cast to
                                    // LinearLayout here, which throws ClassCastException for a
                                    // root of another type.
                                    return new YpayFragmentPaymentResultFailBinding((LinearLayout) view, closeButton,
                                            topImage, icon, ypayPaymentResultRecycler, divider, title, button);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID back into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
