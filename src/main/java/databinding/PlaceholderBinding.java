/*
 * Wraps a layout with no bound children: inflate returns the bare root, and there is no bind
 * method or lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.res.R;

/**
 * Binding of ypay_item_bank_placeholder, the row shown while the banks load.
 */
public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PlaceholderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_item_bank_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Built directly from the root, so this binding never throws for a missing view.
        return new PlaceholderBinding(root);
    }
}
