/*
 * Binds one bank row: the row's linear layout, its name text and its logo image. The row root is
 * also exposed as bankContainer, so callers reach the root under either name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_item_bank, one bank row of the bank choice.
 */
public final class YpayItemBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bankContainer;
    @NonNull
    public final TextView bankName;
    @NonNull
    public final ImageView ypayItemBankLogo;

    private YpayItemBankBinding(@NonNull LinearLayout rootView, @NonNull TextView bankName,
                                @NonNull ImageView ypayItemBankLogo) {
        this.rootView = rootView;
        // bankContainer is the same object as rootView. The root itself is the container, and the
        // child lookup in bind cannot match the root, so it is not looked up.
        this.bankContainer = rootView;
        this.bankName = bankName;
        this.ypayItemBankLogo = ypayItemBankLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.ypay_item_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayItemBankBinding bind(@NonNull View view) {
        // Lookups run name then logo, and id keeps the one that failed: if bankName is missing,
        // the logo is never searched and the message names bankName.
        int id;
        id = R.id.bankName;
        TextView bankName = ViewBindings.findChildViewById(view, id);
        if (bankName != null) {
            id = R.id.ypayItemBankLogo;
            ImageView logo = ViewBindings.findChildViewById(view, id);
            if (logo != null) {
                // A root that is not a LinearLayout throws ClassCastException here.
                return new YpayItemBankBinding((LinearLayout) view, bankName, logo);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
