/*
 * Binds six views that join a host view: the first header text, a second header container with its
 * icon and text, and a limit icon with its text. inflate attaches the layout to parent and binds
 * parent itself, so the parent is the root. bind checks the six ids in order and throws on the
 * first that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of ypay_view_plus_points, merged into YandexPlusPointsView: the points headers and the
 * limit row.
 */
public final class PlusPointsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstHeaderText;
    /**
     * The container is bound next to its own icon and text, so code can act on the whole second
     * header or on its parts.
     */
    @NonNull
    public final LinearLayout secondHeaderContainer;
    @NonNull
    public final ImageView secondHeaderIcon;
    @NonNull
    public final TextView secondHeaderText;
    @NonNull
    public final ImageView limitIcon;
    @NonNull
    public final TextView limitText;

    private PlusPointsBinding(@NonNull View rootView, @NonNull TextView firstHeaderText,
            @NonNull LinearLayout secondHeaderContainer, @NonNull ImageView secondHeaderIcon,
            @NonNull TextView secondHeaderText, @NonNull ImageView limitIcon, @NonNull TextView limitText) {
        this.rootView = rootView;
        this.firstHeaderText = firstHeaderText;
        this.secondHeaderContainer = secondHeaderContainer;
        this.secondHeaderIcon = secondHeaderIcon;
        this.secondHeaderText = secondHeaderText;
        this.limitIcon = limitIcon;
        this.limitText = limitText;
    }

    /**
     * The layout is a merge: its views join parent, which is the binding's root.
     */
    @NonNull
    public static PlusPointsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root, this inflate overload attaches the layout's views to parent, so
        // bind then finds them below parent.
        inflater.inflate(R.layout.ypay_view_plus_points, parent);
        return bind(parent);
    }

    @NonNull
    public static PlusPointsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so a failure names the first missing view. For
        // example, with both headers complete and limitIcon absent, the message names limitIcon.
        int id;
        id = R.id.firstHeaderText;
        TextView firstHeaderText = ViewBindings.findChildViewById(view, id);
        if (firstHeaderText != null) {
            id = R.id.secondHeaderContainer;
            LinearLayout secondHeaderContainer = ViewBindings.findChildViewById(view, id);
            if (secondHeaderContainer != null) {
                id = R.id.secondHeaderIcon;
                ImageView secondHeaderIcon = ViewBindings.findChildViewById(view, id);
                if (secondHeaderIcon != null) {
                    id = R.id.secondHeaderText;
                    TextView secondHeaderText = ViewBindings.findChildViewById(view, id);
                    if (secondHeaderText != null) {
                        id = R.id.limitIcon;
                        ImageView limitIcon = ViewBindings.findChildViewById(view, id);
                        if (limitIcon != null) {
                            id = R.id.limitText;
                            TextView limitText = ViewBindings.findChildViewById(view, id);
                            if (limitText != null) {
                                // The root is stored without a cast, so any View type works as the
                                // host.
                                return new PlusPointsBinding(view, firstHeaderText, secondHeaderContainer,
                                        secondHeaderIcon, secondHeaderText, limitIcon, limitText);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
