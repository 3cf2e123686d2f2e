/*
 * Wraps the placeholder row, a lone ProgressBar, and gives it the same inflate, bind and getRoot
 * shape as the other bindings. There are no children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_item_payment_placeholder, the failure list's row while the decline is read.
 */
public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    private EmptyBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated detached and added to parent only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_payment_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View view) {
        // Any root other than a ProgressBar fails this cast.
        return new EmptyBinding((ProgressBar) view);
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }
}
