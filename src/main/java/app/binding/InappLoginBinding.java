/*
 * Binds a login screen's views: two buttons, a logo image, an onboarding layout and two texts
 * under a ConstraintLayout root. bind checks the six IDs in order and builds the binding only when
 * all exist. Otherwise it throws, naming the first missing one. getRoot returns the root given to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Manages access to a {@link View} bindings
 */
public final class InappLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * loginButton and returnButton are both MainButton, so only their IDs tell them apart.
     */
    @NonNull
    public final MainButton loginButton;
    @NonNull
    public final MainButton returnButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout onboardingLayout;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final TextView summaryText;

    /**
     * Argument order must follow this signature; the two MainButtons and the two TextViews are
     * adjacent same-typed pairs, so swapping either pair compiles but mixes up the fields.
     */
    private InappLoginBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MainButton loginButton,
                              @NonNull MainButton returnButton,
                              @NonNull ImageView logoImage,
                              @NonNull LinearLayout onboardingLayout,
                              @NonNull TextView mainTitle,
                              @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.returnButton = returnButton;
        this.logoImage = logoImage;
        this.onboardingLayout = onboardingLayout;
        this.mainTitle = mainTitle;
        this.summaryText = summaryText;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static InappLoginBinding bind(@NonNull View view) {
        // Each lookup overwrites id first, so when a check fails id names that view; if only the
        // summary text is absent, id ends as R.id.ypay_summary.
        int id;
        id = R.id.ypayInappLoginButtonLogin;
        MainButton loginButton = ViewBindings.findChildViewById(view, id);
        if (loginButton != null) {
            id = R.id.ypayInappLoginButtonReturn;
            MainButton returnButton = ViewBindings.findChildViewById(view, id);
            if (returnButton != null) {
                id = R.id.ypayInappLoginImageTitle;
                ImageView logoImage = ViewBindings.findChildViewById(view, id);
                if (logoImage != null) {
                    // The ID names here mix naming styles and are used as they stand; renaming one
                    // in resources requires changing this reference too.
                    id = R.id.ypay_login_onboarding_linear_layout;
                    LinearLayout onboardingLayout = ViewBindings.findChildViewById(view, id);
                    if (onboardingLayout != null) {
                        id = R.id.ypay_main_title;
                        TextView mainTitle = ViewBindings.findChildViewById(view, id);
                        if (mainTitle != null) {
                            id = R.id.ypay_summary;
                            TextView summaryText = ViewBindings.findChildViewById(view, id);
                            if (summaryText != null) {
                                // Casting the root throws ClassCastException unless it is a
                                // ConstraintLayout.
                                return new InappLoginBinding((ConstraintLayout) view, loginButton,
                                        returnButton, logoImage, onboardingLayout, mainTitle, summaryText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored numeric ID into its resource name for the exception
        // text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
