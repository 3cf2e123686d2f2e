/*
 * Binds a carousel item whose PaymentMethodSelectableView root holds one content child. That child
 * is bound through PaymentMethodContentBinding, the same inner binding that CardItemBinding uses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView;

/**
 * Binding of ypay_item_pay_card, the pay card in the carousel.
 */
public final class PayCardItemBinding implements ViewBinding {
    @NonNull
    private final PaymentMethodSelectableView rootView;

    @NonNull
    public final PaymentMethodContentBinding content;

    private PayCardItemBinding(@NonNull PaymentMethodSelectableView rootView,
                               @NonNull PaymentMethodContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public PaymentMethodSelectableView getRoot() {
        return rootView;
    }

    @NonNull
    public static PayCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_item_pay_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayCardItemBinding bind(@NonNull View view) {
        int id;
        id = R.id.content;
        // Only the content container is looked up here; its logos and texts are resolved by the
        // nested binding.
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView != null) {
            // The nested bind throws its own NullPointerException if any of its four views is
            // missing.
            PaymentMethodContentBinding content = PaymentMethodContentBinding.bind(contentView);
            return new PayCardItemBinding((PaymentMethodSelectableView) view, content);
        }
        // Reached only when content is absent, because id is R.id.content at this point.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
