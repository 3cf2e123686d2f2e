/*
 * Binds the NFC scan screen: a back button and a title, plus two nested groups, one for when NFC
 * is off and one for scanning, each wrapping its own LinearLayout and child views. bind resolves
 * all seven children through find, which throws as soon as one ID is missing, so the constructor
 * runs only when every view exists. Java evaluates the arguments left to right, so the lookups
 * happen in the order written and the exception names the first absent view. Nothing here shows or
 * hides either group.
 */
package com.yandex.pay.inapps.feature.nfc.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.feature.nfc.impl.R;

/**
 * Binding of ypay_fragment_nfc_scan: back, title, and the NFC-off and scanning layouts.
 */
public final class YpayFragmentNfcScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackButtonView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final DisabledLayout ypayDisabledLayout;

    @NonNull
    public final EnabledLayout ypayEnabledLayout;

    private YpayFragmentNfcScanBinding(@NonNull LinearLayout rootView, @NonNull BackButtonView backButton,
                                       @NonNull TextView titleView, @NonNull DisabledLayout ypayDisabledLayout,
                                       @NonNull EnabledLayout ypayEnabledLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.ypayDisabledLayout = ypayDisabledLayout;
        this.ypayEnabledLayout = ypayEnabledLayout;
    }

    @NonNull
    public static YpayFragmentNfcScanBinding bind(@NonNull View rootView) {
        // The root is the first argument and is cast before any lookup runs, so a root of another
        // type fails with ClassCastException before any child is checked.
        return new YpayFragmentNfcScanBinding(
                (LinearLayout) rootView,
                find(rootView, R.id.ypayNfcBackButton),
                find(rootView, R.id.ypayNfcTitle),
                new DisabledLayout(find(rootView, R.id.ypayNfcDisabledLayout), find(rootView, R.id.ypayNfcEnableButton)),
                new EnabledLayout(
                        find(rootView, R.id.ypayNfcEnabledLayout),
                        find(rootView, R.id.ypayNfcProgressImage),
                        find(rootView, R.id.ypayNfcStatusText)));
    }

    /**
     * Generic over the view type, so the type each call site expects chooses the cast. A view with
     * the right ID but the wrong class therefore fails with ClassCastException at the call in
     * bind, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Each call reports its own ID, so the message names exactly the lookup that failed.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The NFC-off layout: its text and the button that opens the NFC settings. */
    public static final class DisabledLayout {
        @NonNull
        public final LinearLayout root;

        @NonNull
        public final MainButton ypayEnableButton;

        /**
         * Package-private, so only code in this package, such as bind, constructs it.
         */
        DisabledLayout(@NonNull LinearLayout root, @NonNull MainButton ypayEnableButton) {
            this.root = root;
            this.ypayEnableButton = ypayEnableButton;
        }
    }

    /** The scanning layout: the animated icon and the status text. */
    public static final class EnabledLayout {
        @NonNull
        public final LinearLayout root;

        @NonNull
        public final ImageView ypayProgressImage;

        @NonNull
        public final TextView ypayStatusText;

        EnabledLayout(@NonNull LinearLayout root, @NonNull ImageView ypayProgressImage,
                      @NonNull TextView ypayStatusText) {
            this.root = root;
            this.ypayProgressImage = ypayProgressImage;
            this.ypayStatusText = ypayStatusText;
        }
    }
}
