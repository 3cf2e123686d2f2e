/*
 * Wraps an inflated new-SBP carousel item. Its root is itself the selectable view and it has no
 * child views to look up, so binding is only a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.res.R;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView;

/**
 * Binding of ypay_item_new_sbp, the new-SBP item of the carousel.
 */
public final class SbpTokenItemBinding implements ViewBinding {
    @NonNull
    private final PaymentMethodSelectableView rootView;

    private SbpTokenItemBinding(@NonNull PaymentMethodSelectableView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PaymentMethodSelectableView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbpTokenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attach is off here so the root still gets layout params generated by parent, then it is
        // added by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_new_sbp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpTokenItemBinding bind(@NonNull View view) {
        // A root of any other view class throws ClassCastException here.
        return new SbpTokenItemBinding((PaymentMethodSelectableView) view);
    }
}
