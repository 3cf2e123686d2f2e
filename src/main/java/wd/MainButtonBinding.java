/*
 * View binding for the main button layout: inflate adds the layout's views straight into the given
 * parent, then bind looks up the icon, subline, title and container among its children and keeps
 * them as fields. The parent itself becomes the binding's root, since the layout is inflated into
 * it rather than into a new view. bind throws when any of the four views is missing, naming the
 * first one not found.
 */
package wd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_view_main_button, merged into the main button.
 */
public final class MainButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subline;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout ypayContainerMainbutton;

    private MainButtonBinding(@NonNull View rootView,
                              @NonNull ImageView icon,
                              @NonNull TextView subline,
                              @NonNull TextView title,
                              @NonNull LinearLayout ypayContainerMainbutton) {
        this.rootView = rootView;
        this.icon = icon;
        this.subline = subline;
        this.title = title;
        this.ypayContainerMainbutton = ypayContainerMainbutton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, LayoutInflater attaches the inflated views to it, so the parent
        // itself is passed to bind.
        inflater.inflate(R.layout.ypay_view_main_button, parent);
        return bind(parent);
    }

    @NonNull
    public static MainButtonBinding bind(@NonNull View view) {
        // id holds the last id tried, so after a failed lookup it names the missing view.
        int id;
        id = R.id.icon;
        // Looks in view's children and their subtrees; a null result skips the later lookups and
        // falls through to the error below.
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.subline;
            TextView subline = ViewBindings.findChildViewById(view, id);
            if (subline != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.ypayContainerMainbutton;
                    LinearLayout ypayContainerMainbutton = ViewBindings.findChildViewById(view, id);
                    if (ypayContainerMainbutton != null) {
                        return new MainButtonBinding(view, icon, subline, title, ypayContainerMainbutton);
                    }
                }
            }
        }
        // Example: if subline is missing, id still equals R.id.subline and the message names that
        // resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
