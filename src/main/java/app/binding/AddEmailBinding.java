/*
 * Gives typed access to the views of an email-entry screen rooted in a ConstraintLayout. The
 * static bind looks up each required child by resource ID in a fixed order. At the first one not
 * found, it throws with that ID's resource name. Only when all four are found does it call the
 * private constructor, so every public field is set once and never null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Manages access to a {@link View} bindings
 */
public final class AddEmailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackButtonView backButton;
    @NonNull
    public final TextView emailTitle;
    @NonNull
    public final ContactEditText emailInput;
    @NonNull
    public final MainButton submitButton;

    private AddEmailBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView emailTitle,
                            @NonNull BackButtonView backButton,
                            @NonNull ContactEditText emailInput,
                            @NonNull MainButton submitButton) {
        this.rootView = rootView;
        this.emailTitle = emailTitle;
        this.backButton = backButton;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static AddEmailBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so after a failed check it holds the first missing
        // ID; if only the back button is absent, id ends as R.id.ypayBackButton.
        int id;
        id = R.id.ypayAddEmail;
        TextView emailTitle = ViewBindings.findChildViewById(view, id);
        if (emailTitle != null) {
            id = R.id.ypayBackButton;
            BackButtonView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.ypayEmailInput;
                ContactEditText emailInput = ViewBindings.findChildViewById(view, id);
                if (emailInput != null) {
                    id = R.id.ypayMainButton;
                    MainButton submitButton = ViewBindings.findChildViewById(view, id);
                    if (submitButton != null) {
                        // The cast needs a ConstraintLayout root; any other root type throws
                        // ClassCastException even with all children present.
                        return new AddEmailBinding((ConstraintLayout) view, emailTitle, backButton, emailInput, submitButton);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
