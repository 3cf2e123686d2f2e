/*
 * Wraps the limit heading row, whose root is the TextView itself. bind simply casts, and the same
 * view is returned by headingView and getRoot.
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
 * Binding of ypay_item_cashback_limit, the points limit heading; the row is its only view.
 */
public final class LimitItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView headingView;

    private LimitItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        this.headingView = rootView;
    }

    @NonNull
    public static LimitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params. The row joins parent
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_cashback_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LimitItemBinding bind(@NonNull View view) {
        // A root of another class fails this cast.
        return new LimitItemBinding((TextView) view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
