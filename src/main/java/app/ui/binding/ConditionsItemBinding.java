/*
 * Wraps the cashback terms row, whose root is itself the TextView. bind just casts the view and
 * exposes it under two names, without searching any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_item_cashback_conditions, the link to the cashback terms; the row is its only view.
 */
public final class ConditionsItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView ypayTextLoyaltyConditions;

    private ConditionsItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // Both fields point to the same TextView, so setting text through either changes the one
        // row.
        this.ypayTextLoyaltyConditions = rootView;
    }

    @NonNull
    public static ConditionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ypay_item_cashback_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConditionsItemBinding bind(@NonNull View view) {
        // A root that is not a TextView makes this cast throw ClassCastException; nothing else is
        // checked.
        return new ConditionsItemBinding((TextView) view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
