/*
 * Gives typed access to the confirmation screen's views. bind resolves the four children in order
 * and throws at the first one that is absent. On success the binding keeps them with the given
 * view as its LinearLayout root, which getRoot returns.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_fragment_confirm3ds: the title, the subtitle, the web view's stub and cancel.
 */
public final class YpayFragmentConfirm3dsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    /**
     * Typed as plain View, because bind only checks that a view with this id exists, not its
     * class.
     */
    @NonNull
    public final View ypayWebviewStub;
    @NonNull
    public final Button cancelButton;

    /**
     * Private, so instances come only from bind, which passes every field non-null.
     */
    private YpayFragmentConfirm3dsBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView title,
                                          @NonNull TextView subTitle,
                                          @NonNull View ypayWebviewStub,
                                          @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.title = title;
        this.subTitle = subTitle;
        this.ypayWebviewStub = ypayWebviewStub;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static YpayFragmentConfirm3dsBinding bind(@NonNull View view) {
        // Reassigned before each lookup, so after a failure it still names the missing id.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(view, id);
            if (subTitle != null) {
                id = R.id.ypayWebviewStub;
                View ypayWebviewStub = ViewBindings.findChildViewById(view, id);
                if (ypayWebviewStub != null) {
                    id = R.id.cancelButton;
                    Button cancelButton = ViewBindings.findChildViewById(view, id);
                    if (cancelButton != null) {
                        // The root is never looked up, only cast, so a root that is not a
                        // LinearLayout throws ClassCastException.
                        return new YpayFragmentConfirm3dsBinding((LinearLayout) view, title, subTitle, ypayWebviewStub,
                                cancelButton);
                    }
                }
            }
        }
        // A missing child, for example the cancel button, reports that id's resource name in a
        // NullPointerException.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
