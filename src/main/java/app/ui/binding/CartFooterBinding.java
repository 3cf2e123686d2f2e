/*
 * Wraps the inflated placeholder row so adapters can handle it like the other bindings. It holds
 * no child references, because bind looks nothing up, checks nothing and accepts any view as the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.res.R;

/**
 * Binding of ypay_item_cart_placeholder, a shimmer row of the cart while it loads.
 */
public final class CartFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CartFooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CartFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The row is inflated detached and added only when asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_cart_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartFooterBinding bind(@NonNull View view) {
        return new CartFooterBinding(view);
    }
}
