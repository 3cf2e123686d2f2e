/*
 * Gives typed access to a list row's inner container and its headline and subheadline under a
 * LinearLayout root. inflate creates the row, optionally adds it to parent and calls bind. bind
 * resolves container, headline and subheadline in that order and builds the binding only when all
 * three exist, throwing with the first missing id otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_item_list, a row with a headline over a subheadline.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This view is found among the root's descendants, so it is a different view from the root
     * even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView subheadline;

    private ListItemBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout container,
                            @NonNull TextView headline,
                            @NonNull TextView subheadline) {
        this.rootView = rootView;
        this.container = container;
        this.headline = headline;
        this.subheadline = subheadline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.ypay_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View view) {
        // After a failed lookup id still holds that view's id: with container and headline found
        // but no subheadline, the message names subheadline.
        int id;
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(view, id);
            if (headline != null) {
                id = R.id.subheadline;
                TextView subheadline = ViewBindings.findChildViewById(view, id);
                if (subheadline != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ListItemBinding((LinearLayout) view, container, headline, subheadline);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
