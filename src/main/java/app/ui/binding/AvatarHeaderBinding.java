/*
 * Wraps an already inflated header layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. The static bind method is the only way to get an
 * instance. It resolves each child by id under the given root in a fixed order, and only when
 * every one is present does it cast the root to ConstraintLayout and build the binding. A missing
 * child ends the call with a NullPointerException naming the first id that was not found, so no
 * instance ever holds a partial set of views.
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

import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class AvatarHeaderBinding implements ViewBinding {

    @NonNull
    public final ImageView avatarFrame;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final BackButtonView backButton;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    /**
     * Private and read through getRoot, whose return type narrows the interface's View to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    private AvatarHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView avatarFrame,
            @NonNull AvatarView avatar,
            @NonNull View divider,
            @NonNull ImageView logo,
            @NonNull BackButtonView backButton,
            @NonNull TextView label,
            @NonNull ImageView icon
    ) {
        this.root = root;
        this.avatarFrame = avatarFrame;
        this.avatar = avatar;
        this.divider = divider;
        this.logo = logo;
        this.backButton = backButton;
        this.label = label;
        this.icon = icon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged when one fails, so after the nested checks it
        // holds the id the error path must report.
        int id;
        id = ViewIds.avatarFrame;
        ImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
        if (avatarFrame != null) {
            id = ViewIds.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.avatarDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ViewIds.headerLogo;
                    ImageView logo = ViewBindings.findChildViewById(rootView, id);
                    if (logo != null) {
                        id = ViewIds.headerBackButton;
                        BackButtonView backButton = ViewBindings.findChildViewById(rootView, id);
                        if (backButton != null) {
                            id = ViewIds.headerLabel;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                id = ViewIds.headerIcon;
                                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                if (icon != null) {
                                    // The root is cast only after all seven lookups succeed; a
                                    // root that is not a ConstraintLayout fails here with
                                    // ClassCastException.
                                    return new AvatarHeaderBinding(
                                            (ConstraintLayout) rootView,
                                            avatarFrame,
                                            avatar,
                                            divider,
                                            logo,
                                            backButton,
                                            label,
                                            icon
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the avatar frame resolves but the
        // avatar does not, id still equals ViewIds.avatar, so the message names that resource in
        // package:type/entry form and the later five ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
