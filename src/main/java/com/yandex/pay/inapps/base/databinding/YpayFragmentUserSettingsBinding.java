/*
 * Keeps references to the back button, the settings list and the title of a screen whose root is a
 * LinearLayout. bind finds each of them by resource ID in that order and builds the binding only
 * if none is missing. Otherwise it throws with the name of the first missing ID. getRoot hands
 * back the same root view that bind was given.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;

/**
 * Binding of ypay_fragment_user_settings, the user settings screen.
 */
public final class YpayFragmentUserSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackButtonView ypayBackButton;

    @NonNull
    public final RecyclerView ypayRecyclerSettings;

    @NonNull
    public final TextView ypayTitle;

    private YpayFragmentUserSettingsBinding(@NonNull LinearLayout rootView,
                                            @NonNull BackButtonView ypayBackButton,
                                            @NonNull RecyclerView ypayRecyclerSettings,
                                            @NonNull TextView ypayTitle) {
        this.rootView = rootView;
        this.ypayBackButton = ypayBackButton;
        this.ypayRecyclerSettings = ypayRecyclerSettings;
        this.ypayTitle = ypayTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayFragmentUserSettingsBinding bind(@NonNull View view) {
        // Holds the most recent ID searched for, which is the ID the failure message reports.
        int id;
        id = R.id.ypayBackButton;
        BackButtonView ypayBackButton = ViewBindings.findChildViewById(view, id);
        if (ypayBackButton != null) {
            id = R.id.ypayRecyclerSettings;
            RecyclerView ypayRecyclerSettings = ViewBindings.findChildViewById(view, id);
            if (ypayRecyclerSettings != null) {
                id = R.id.ypayTitle;
                TextView ypayTitle = ViewBindings.findChildViewById(view, id);
                if (ypayTitle != null) {
                    // Reached only after all three searches succeed; the cast makes a root of any
                    // other type fail with ClassCastException.
                    return new YpayFragmentUserSettingsBinding((LinearLayout) view, ypayBackButton, ypayRecyclerSettings, ypayTitle);
                }
            }
        }
        // The numeric ID is resolved to its resource name for the message, and the throw ensures
        // that no partly built binding is returned.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
