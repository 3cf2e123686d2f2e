/*
 * Binds a saved-SBP carousel item: the root, cast to the selectable view, plus the included
 * content layout. The content layout's own binding is built from the child that has the content
 * id.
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
 * Binding of ypay_item_user_sbp, a saved SBP token in the carousel.
 */
public final class UserSbpItemBinding implements ViewBinding {
    @NonNull
    private final PaymentMethodSelectableView rootView;

    @NonNull
    public final PaymentMethodContentBinding content;

    private UserSbpItemBinding(@NonNull PaymentMethodSelectableView rootView,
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
    public static UserSbpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attach is off here so the root takes layout params from parent without being added
        // twice; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.ypay_item_user_sbp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSbpItemBinding bind(@NonNull View view) {
        int id;
        id = R.id.content;
        // Only the content child itself is checked here; its inner views are bound by
        // PaymentMethodContentBinding.bind, and a missing content child alone reaches the error
        // below.
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView != null) {
            PaymentMethodContentBinding content = PaymentMethodContentBinding.bind(contentView);
            return new UserSbpItemBinding((PaymentMethodSelectableView) view, content);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
