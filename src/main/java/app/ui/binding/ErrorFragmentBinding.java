/*
 * Gives typed access to the error screen's icon, header, subtitle and two buttons under a
 * LinearLayout root. Only bind is offered, so the caller must already have the view tree, as a
 * fragment does once its layout is inflated. bind looks up the five views one after another and
 * builds the binding only when all are present. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of error_fragment, the split order error: icon, texts and buttons.
 */
public final class ErrorFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView errorIconView;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;

    private ErrorFragmentBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView errorIconView,
                                 @NonNull TextView headerText,
                                 @NonNull TextView subtitleText,
                                 @NonNull Button primaryButton,
                                 @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.errorIconView = errorIconView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static ErrorFragmentBinding bind(@NonNull View view) {
        // id holds whichever id was looked up last. If the icon, header and subtitle resolve but
        // primaryButton does not, the search stops there and the message names primaryButton;
        // secondaryButton is never checked.
        int id;
        id = R.id.errorIconView;
        ImageView errorIconView = ViewBindings.findChildViewById(view, id);
        if (errorIconView != null) {
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.primaryButton;
                    Button primaryButton = ViewBindings.findChildViewById(view, id);
                    if (primaryButton != null) {
                        id = R.id.secondaryButton;
                        Button secondaryButton = ViewBindings.findChildViewById(view, id);
                        if (secondaryButton != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException even after all five lookups have succeeded.
                            return new ErrorFragmentBinding((LinearLayout) view, errorIconView, headerText,
                                    subtitleText, primaryButton, secondaryButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable name, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
