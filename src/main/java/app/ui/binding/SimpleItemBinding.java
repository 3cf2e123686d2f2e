/*
 * Wraps the spacer row so it fits the common binding shape. There are no child views, so bind
 * accepts any view and keeps it as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_item_cashback_simple, a spacer row; the row is its only view.
 */
public final class SimpleItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SimpleItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated detached and added only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_cashback_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleItemBinding bind(@NonNull View view) {
        return new SimpleItemBinding((View) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
