/*
 * Gives typed access to the eight child views of an inflated list screen whose root is a
 * ConstraintLayout. bind searches for each child by id under the root in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException naming that id. When all are
 * found it casts the root and passes everything to the private constructor. Four of the ids it
 * resolves are the same ones AvatarHeaderBinding looks up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final MainButton button;

    @NonNull
    public final LinearLayout container;

    /**
     * Resolved from ViewIds.avatarFrame, the same id AvatarHeaderBinding stores in its avatarFrame
     * field.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final View divider;

    /**
     * Resolved from ViewIds.headerIcon.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    /**
     * Private and exposed through getRoot, which returns it as a ConstraintLayout so callers need
     * not cast.
     */
    @NonNull
    private final ConstraintLayout root;

    private ListScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull MainButton button,
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull AvatarView avatar,
            @NonNull View divider,
            @NonNull ImageView icon,
            @NonNull RecyclerView list,
            @NonNull TextView title
    ) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.image = image;
        this.avatar = avatar;
        this.divider = divider;
        this.icon = icon;
        this.list = list;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Updated before each lookup and left as is when one fails, so the error path reports the
        // failed id.
        int id;
        id = ViewIds.listButton;
        // The generic lookup casts its result to MainButton at this assignment, so a view of
        // another class under this id throws ClassCastException rather than reaching the null
        // check.
        MainButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.listContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.avatarFrame;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ViewIds.avatar;
                    AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = ViewIds.avatarDivider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = ViewIds.headerIcon;
                            ImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = ViewIds.listRecycler;
                                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                                if (list != null) {
                                    id = ViewIds.listTitle;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root cast happens only after all eight children
                                        // resolve; a root of another class fails here with
                                        // ClassCastException.
                                        return new ListScreenBinding(
                                                (ConstraintLayout) rootView,
                                                button,
                                                container,
                                                image,
                                                avatar,
                                                divider,
                                                icon,
                                                list,
                                                title
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the button and container resolve but ViewIds.avatarFrame does not, id stays
        // at avatarFrame. The message then names that resource, and the remaining five lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
