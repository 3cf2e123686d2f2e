/*
 * Wraps the heading row, which is a bare TextView, and exposes it as headingText and as the root.
 * bind casts the given view and searches nothing.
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
 * Binding of ypay_item_cashback_heading_text, the list's title; the row is its only view.
 */
public final class HeadingTextItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView headingText;

    private HeadingTextItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // headingText and rootView are one object, so text set on either shows in the same row.
        this.headingText = rootView;
    }

    @NonNull
    public static HeadingTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated detached; attachToParent true adds it to parent and then needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.ypay_item_cashback_heading_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadingTextItemBinding bind(@NonNull View view) {
        return new HeadingTextItemBinding((TextView) view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
