/*
 * Gives typed access to the splash screen's continue button under a FrameLayout root. bind is the
 * only factory, so the layout must already be inflated. It throws with the button's resource name
 * if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Manages access to the views of the splash layout.
 */
public final class YpayFragmentSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button continueButton;

    private YpayFragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull Button continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @NonNull
    public static YpayFragmentSplashBinding bind(@NonNull View view) {
        // The id is kept in a variable so the same value feeds both the lookup and the error
        // message.
        int id = R.id.continueButton;
        Button continueButton = ViewBindings.findChildViewById(view, id);
        if (continueButton != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new YpayFragmentSplashBinding((FrameLayout) view, continueButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
