/*
 * Provides typed access to the views of a card-entry screen rooted in a ConstraintLayout: an error
 * text, back and continue buttons, a save-card checkbox with its label, a card input and a title.
 * bind resolves the seven children in order and creates the binding only if all exist. The first
 * missing one is named in a NullPointerException. Fields are final and set once, and getRoot
 * returns the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.YPayCheckBox;

/**
 * Manages access to a {@link View} bindings
 */
public final class NewCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up first, so when several views are absent the error names this one if it is among
     * them.
     */
    @NonNull
    public final TextView errorText;
    @NonNull
    public final BackButtonView backButton;
    @NonNull
    public final MainButton continueButton;
    /**
     * The checkbox and saveCardText are separate views found by separate IDs; nothing here links
     * them.
     */
    @NonNull
    public final YPayCheckBox saveCardCheckBox;
    @NonNull
    public final CardInputViewV2 cardInput;
    @NonNull
    public final TextView saveCardText;
    @NonNull
    public final TextView titleText;

    /**
     * The three TextView parameters (errorText, saveCardText, titleText) are not adjacent but are
     * interchangeable to the compiler, so bind must keep this exact order.
     */
    private NewCardBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView errorText,
                           @NonNull BackButtonView backButton,
                           @NonNull MainButton continueButton,
                           @NonNull YPayCheckBox saveCardCheckBox,
                           @NonNull CardInputViewV2 cardInput,
                           @NonNull TextView saveCardText,
                           @NonNull TextView titleText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.saveCardCheckBox = saveCardCheckBox;
        this.cardInput = cardInput;
        this.saveCardText = saveCardText;
        this.titleText = titleText;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static NewCardBinding bind(@NonNull View view) {
        // id holds the ID being looked up; once the chain of null checks falls through, it names
        // the first view not found.
        int id;
        id = R.id.ypayErrorTextView;
        TextView errorText = ViewBindings.findChildViewById(view, id);
        if (errorText != null) {
            id = R.id.ypayNewCardButtonBack;
            BackButtonView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.ypayNewCardButtonContinue;
                MainButton continueButton = ViewBindings.findChildViewById(view, id);
                if (continueButton != null) {
                    id = R.id.ypayNewCardCheckSaveCard;
                    YPayCheckBox saveCardCheckBox = ViewBindings.findChildViewById(view, id);
                    if (saveCardCheckBox != null) {
                        id = R.id.ypayNewCardInputData;
                        CardInputViewV2 cardInput = ViewBindings.findChildViewById(view, id);
                        if (cardInput != null) {
                            id = R.id.ypayNewCardTextSaveCard;
                            TextView saveCardText = ViewBindings.findChildViewById(view, id);
                            if (saveCardText != null) {
                                id = R.id.ypayNewCardTextTitle;
                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    // The root cast throws ClassCastException unless the root is a
                                    // ConstraintLayout, even when all seven children are present.
                                    return new NewCardBinding((ConstraintLayout) view, errorText, backButton, continueButton,
                                            saveCardCheckBox, cardInput, saveCardText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the card input is missing, the first four checks pass and id stays
        // R.id.ypayNewCardInputData, whose resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
