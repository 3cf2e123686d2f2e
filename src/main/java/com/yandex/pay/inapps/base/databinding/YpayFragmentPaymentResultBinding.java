/*
 * Wraps an inflated result layout whose root is a LinearLayout and holds direct references to its
 * avatar, success image and title text. The static bind looks the three children up by resource ID
 * in a fixed order and stops at the first one that is absent, throwing an exception that names
 * that ID. Otherwise it builds the binding once, and the public final fields never change after
 * construction.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.AvatarView;

/**
 * Binding of ypay_fragment_payment_result: the avatar, the success mark and the amount.
 */
public final class YpayFragmentPaymentResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView ypayHeaderAvatar;
    @NonNull
    public final ImageView ypayInappSuccessLogo;
    @NonNull
    public final TextView ypayInappsSuccessTextTitle;

    private YpayFragmentPaymentResultBinding(@NonNull LinearLayout rootView,
                                             @NonNull AvatarView ypayHeaderAvatar,
                                             @NonNull ImageView ypayInappSuccessLogo,
                                             @NonNull TextView ypayInappsSuccessTextTitle) {
        this.rootView = rootView;
        this.ypayHeaderAvatar = ypayHeaderAvatar;
        this.ypayInappSuccessLogo = ypayInappSuccessLogo;
        this.ypayInappsSuccessTextTitle = ypayInappsSuccessTextTitle;
    }

    @NonNull
    public static YpayFragmentPaymentResultBinding bind(@NonNull View view) {
        // Keeps the ID of the lookup in progress, so when a lookup fails the error below names the
        // first child that is missing, not the last one in the list.
        int id;
        id = R.id.ypayHeaderAvatar;
        AvatarView ypayHeaderAvatar = ViewBindings.findChildViewById(view, id);
        if (ypayHeaderAvatar != null) {
            id = R.id.ypayInappSuccessLogo;
            ImageView ypayInappSuccessLogo = ViewBindings.findChildViewById(view, id);
            if (ypayInappSuccessLogo != null) {
                id = R.id.ypayInappsSuccessTextTitle;
                TextView ypayInappsSuccessTextTitle = ViewBindings.findChildViewById(view, id);
                if (ypayInappsSuccessTextTitle != null) {
                    // The root itself is cast, so a layout whose root is not a LinearLayout fails
                    // here with a ClassCastException even when every child is found.
                    return new YpayFragmentPaymentResultBinding((LinearLayout) view, ypayHeaderAvatar,
                            ypayInappSuccessLogo, ypayInappsSuccessTextTitle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
