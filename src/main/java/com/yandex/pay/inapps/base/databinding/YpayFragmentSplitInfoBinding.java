/*
 * Binds a layout with a text view and two plain buttons under a LinearLayout root, keeping one
 * reference to each. bind searches for the text first and then the two buttons, and builds the
 * binding only when all three are present. Otherwise it throws, naming the first ID that was not
 * found.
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
 * Binding of ypay_fragment_split_info: the text and the two buttons.
 */
public final class YpayFragmentSplitInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textSplitPayItem;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    private YpayFragmentSplitInfoBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView textSplitPayItem,
                                         @NonNull Button firstButton,
                                         @NonNull Button secondButton) {
        this.rootView = rootView;
        this.textSplitPayItem = textSplitPayItem;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    public static YpayFragmentSplitInfoBinding bind(@NonNull View view) {
        // Updated before each search, so when the chain stops it still holds the ID whose lookup
        // returned null.
        int id;
        id = R.id.textSplitPayItem;
        TextView textSplitPayItem = ViewBindings.findChildViewById(view, id);
        if (textSplitPayItem != null) {
            id = R.id.firstButton;
            Button firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton != null) {
                id = R.id.secondButton;
                Button secondButton = ViewBindings.findChildViewById(view, id);
                if (secondButton != null) {
                    // The passed view becomes the root through a cast, so bind must receive the
                    // layout's root, not one of its children.
                    return new YpayFragmentSplitInfoBinding((LinearLayout) view, textSplitPayItem, firstButton, secondButton);
                }
            }
        }
        // Reached only when some lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
