/*
 * Gives typed access to the cashback info views. bind checks the back button, the list and the
 * main button in that order and stops at the first one that is absent. Otherwise it wraps them
 * with the LinearLayout root that getRoot returns.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Binding of ypay_fragment_cashback_info: the cashback list and its two close buttons.
 */
public final class YpayFragmentCashbackInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public final fields are set once by the private constructor, so a binding only exists
     * through bind.
     */
    @NonNull
    public final BackButtonView ypayCashbackBackButton;
    @NonNull
    public final RecyclerView ypayCashbackList;
    @NonNull
    public final MainButton ypayCashbackMainButton;

    private YpayFragmentCashbackInfoBinding(@NonNull LinearLayout rootView,
                                            @NonNull BackButtonView ypayCashbackBackButton,
                                            @NonNull RecyclerView ypayCashbackList,
                                            @NonNull MainButton ypayCashbackMainButton) {
        this.rootView = rootView;
        this.ypayCashbackBackButton = ypayCashbackBackButton;
        this.ypayCashbackList = ypayCashbackList;
        this.ypayCashbackMainButton = ypayCashbackMainButton;
    }

    @NonNull
    public static YpayFragmentCashbackInfoBinding bind(@NonNull View view) {
        // Overwritten before each lookup, so the error path below knows which id failed.
        int id;
        id = R.id.ypayCashbackBackButton;
        BackButtonView ypayCashbackBackButton = ViewBindings.findChildViewById(view, id);
        if (ypayCashbackBackButton != null) {
            id = R.id.ypayCashbackList;
            RecyclerView ypayCashbackList = ViewBindings.findChildViewById(view, id);
            if (ypayCashbackList != null) {
                id = R.id.ypayCashbackMainButton;
                MainButton ypayCashbackMainButton = ViewBindings.findChildViewById(view, id);
                if (ypayCashbackMainButton != null) {
                    // Reached only with all three children found. The root itself is never looked
                    // up, only cast, so a root that is not a LinearLayout throws
                    // ClassCastException.
                    return new YpayFragmentCashbackInfoBinding((LinearLayout) view, ypayCashbackBackButton,
                            ypayCashbackList, ypayCashbackMainButton);
                }
            }
        }
        // getResourceName turns the numeric id into its name for the message, for example the
        // list's id when ypayCashbackList is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
