/*
 * Holds typed references to one layout's views. bind finds the navigation host inside an inflated
 * view and keeps the view itself as the root that getRoot returns.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_fragment_bottom_sheet_nav: the sheet container and its navigation host.
 */
public final class YpayFragmentBottomSheetNavBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostContainer;

    private YpayFragmentBottomSheetNavBinding(@NonNull FrameLayout rootView,
                                              @NonNull FragmentContainerView navHostContainer) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
    }

    @NonNull
    public static YpayFragmentBottomSheetNavBinding bind(@NonNull View view) {
        int id = R.id.navHostContainer;
        FragmentContainerView navHostContainer = ViewBindings.findChildViewById(view, id);
        // A missing host fails at once with a NullPointerException that names the resource,
        // instead of leaving null in a @NonNull field.
        if (navHostContainer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast expects the layout root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new YpayFragmentBottomSheetNavBinding((FrameLayout) view, navHostContainer);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
