/*
 * Holds typed references to the six children of an inflated loader screen with a ConstraintLayout
 * root. An instance is obtained only through bind, which resolves the children under the root one
 * after another. It returns a filled binding when none is missing and otherwise throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.view.BoxLoaderView;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class LoaderScreenBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BackButtonView backButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BoxLoaderView loader;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Private and read through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private so instances come only from bind, after every argument has passed its null check.
     */
    private LoaderScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull BackButtonView backButton,
            @NonNull ImageView image,
            @NonNull BoxLoaderView loader,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.icon = icon;
        this.backButton = backButton;
        this.image = image;
        this.loader = loader;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoaderScreenBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup, which on failure is the one that returned
        // null.
        int id;
        id = ViewIds.loaderIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.loaderBackButton;
            BackButtonView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = ViewIds.loaderImage;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ViewIds.loaderView;
                    // The generic lookup casts to BoxLoaderView on assignment; a different view
                    // class under this id throws ClassCastException here.
                    BoxLoaderView loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        id = ViewIds.loaderTitle;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = ViewIds.loaderSubtitle;
                            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                // The root is cast only once all six children are found.
                                return new LoaderScreenBinding(
                                        (ConstraintLayout) rootView,
                                        icon,
                                        backButton,
                                        image,
                                        loader,
                                        title,
                                        subtitle
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: if icon, back button and image resolve but ViewIds.loaderView does not, id
        // still holds loaderView. The message names it, and the title and subtitle lookups are
        // skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
