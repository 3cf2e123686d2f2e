/*
 * Inflates the tooltip layout straight into a given parent and binds its bubble text and container
 * frame. The parent itself serves as root, since the layout's children are added to the parent
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_view_tooltip, merged into the tooltip view.
 */
public final class TooltipViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView bubble;

    @NonNull
    public final FrameLayout container;

    private TooltipViewBinding(@NonNull View rootView,
                               @NonNull TextView bubble,
                               @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to a non-null parent, so afterwards the bubble and
        // container are children of parent and bind(parent) finds them there.
        inflater.inflate(R.layout.ypay_view_tooltip, parent);
        return bind(parent);
    }

    @NonNull
    public static TooltipViewBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so the error names the first missing view: with
        // bubble found but container absent, it names container.
        int id;
        id = R.id.bubble;
        TextView bubble = ViewBindings.findChildViewById(view, id);
        if (bubble != null) {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                return new TooltipViewBinding(view, bubble, container);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
