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
 * Binding of ypay_item_new_card, the new-card item of the carousel.
 */
public final class NewCardItemBinding implements ViewBinding {
    @NonNull
    private final PaymentMethodSelectableView rootView;

    private NewCardItemBinding(@NonNull PaymentMethodSelectableView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PaymentMethodSelectableView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_item_new_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewCardItemBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a PaymentMethodSelectableView.
        return new NewCardItemBinding((PaymentMethodSelectableView) view);
    }
}
