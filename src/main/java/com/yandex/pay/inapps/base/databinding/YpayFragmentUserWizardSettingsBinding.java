/*
 * Binds a settings screen made of a back button, a MainButton and a RecyclerView inside a
 * LinearLayout root. bind resolves the three children in that order, each only after the previous
 * one was found, and constructs the binding with all of them. When one is absent, it throws a
 * NullPointerException carrying that child's resource name. The references are public and final,
 * so callers read them directly and cannot replace them.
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
 * Binding of ypay_fragment_user_wizard_settings, the hidden wizard settings screen.
 */
public final class YpayFragmentUserWizardSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackButtonView ypayButtonWizardSettingsBack;

    @NonNull
    public final MainButton ypayButtonWizardSettingsDone;

    @NonNull
    public final RecyclerView ypayRecyclerContentWizardSettings;

    private YpayFragmentUserWizardSettingsBinding(@NonNull LinearLayout rootView,
                                                  @NonNull BackButtonView ypayButtonWizardSettingsBack,
                                                  @NonNull MainButton ypayButtonWizardSettingsDone,
                                                  @NonNull RecyclerView ypayRecyclerContentWizardSettings) {
        this.rootView = rootView;
        this.ypayButtonWizardSettingsBack = ypayButtonWizardSettingsBack;
        this.ypayButtonWizardSettingsDone = ypayButtonWizardSettingsDone;
        this.ypayRecyclerContentWizardSettings = ypayRecyclerContentWizardSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayFragmentUserWizardSettingsBinding bind(@NonNull View view) {
        // Reassigned before every search; after a failed search it still names the child that was
        // not found, because the chain does not continue past that point.
        int id;
        id = R.id.ypayButtonWizardSettingsBack;
        BackButtonView ypayButtonWizardSettingsBack = ViewBindings.findChildViewById(view, id);
        if (ypayButtonWizardSettingsBack != null) {
            id = R.id.ypayButtonWizardSettingsDone;
            MainButton ypayButtonWizardSettingsDone = ViewBindings.findChildViewById(view, id);
            if (ypayButtonWizardSettingsDone != null) {
                id = R.id.ypayRecyclerContentWizardSettings;
                RecyclerView ypayRecyclerContentWizardSettings = ViewBindings.findChildViewById(view, id);
                if (ypayRecyclerContentWizardSettings != null) {
                    // The caller's view is cast to LinearLayout, so passing a view with another
                    // root type fails here even though every child exists.
                    return new YpayFragmentUserWizardSettingsBinding((LinearLayout) view, ypayButtonWizardSettingsBack, ypayButtonWizardSettingsDone, ypayRecyclerContentWizardSettings);
                }
            }
        }
        // Shared exit for all three failed checks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
