/*
 * View binding for a LinearLayout row with an icon, a title and a subtitle. inflate creates the
 * row detached, adds it to the parent when asked, and hands it to bind. bind looks up the three
 * children by id and throws when one is missing, so a returned binding always has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_item_payment_error, the failure list's row for a final decline: the image, title and subtitle.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    private CardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the row itself, not the parent, becomes the
        // binding's root.
        View root = inflater.inflate(R.layout.ypay_item_payment_error, parent, false);
        // When attachToParent is true, parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        // id holds the id currently being looked up, so after a failed lookup it still names the
        // missing view for the error message.
        int id;
        id = R.id.icon;
        // Each lookup searches the view's descendants, and the nested checks stop at the first
        // miss, leaving id on that view.
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new CardBinding((LinearLayout) view, icon, title, subtitle);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form, so a missing subtitle is reported by that resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
