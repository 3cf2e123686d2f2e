/*
 * Wraps a layout whose root is a PaymentMethodSelectableView with no bound children. inflate
 * builds the root and passes it to bind, which only casts it.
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
 * Binding of ypay_item_add_card, the add-card item of the carousel.
 */
public final class AddCardItemBinding implements ViewBinding {
    @NonNull
    private final PaymentMethodSelectableView rootView;

    private AddCardItemBinding(@NonNull PaymentMethodSelectableView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PaymentMethodSelectableView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params. Adding the
        // view by hand then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_item_add_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardItemBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a PaymentMethodSelectableView.
        return new AddCardItemBinding((PaymentMethodSelectableView) view);
    }
}
