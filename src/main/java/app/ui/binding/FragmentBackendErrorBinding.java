/*
 * Gives typed access to the backend error screen's message and its close and retry buttons under a
 * LinearLayout root. Only bind is offered, for a view tree inflated elsewhere. It resolves the
 * three views in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Manages access to the views of the backend error layout.
 */
public final class FragmentBackendErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button retryButton;

    private FragmentBackendErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
                                        @NonNull Button closeButton, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.closeButton = closeButton;
        this.retryButton = retryButton;
    }

    @NonNull
    public static FragmentBackendErrorBinding bind(@NonNull View view) {
        // Each lookup first stores its id in id. So a missing closeButton leaves id at
        // closeButton, the message names it, and retryButton is then not searched.
        int id;
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.retryButton;
                Button retryButton = ViewBindings.findChildViewById(view, id);
                if (retryButton != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException
                    // after all three lookups have passed.
                    return new FragmentBackendErrorBinding((LinearLayout) view, messageText, closeButton,
                            retryButton);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
