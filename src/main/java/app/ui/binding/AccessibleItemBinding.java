/*
 * View binding for a layout whose root is a TextView. inflate builds the view detached, adds it to
 * the parent when asked, and then binds it by casting the root.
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
 * Binding of ypay_item_cashback_accessible, a heading row read out as a heading; the row is its only view.
 */
public final class AccessibleItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView accessibleView;

    private AccessibleItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // Both fields point at one TextView, so a change through either one affects the same view.
        this.accessibleView = rootView;
    }

    @NonNull
    public static AccessibleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the returned root as the inflated view.
        // With attachToRoot true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.ypay_item_cashback_accessible, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessibleItemBinding bind(@NonNull View view) {
        // No id lookup is done here; the cast throws ClassCastException if the view isn't a
        // TextView.
        return new AccessibleItemBinding((TextView) view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
