/*
 * Holds typed references to the card form's root ConstraintLayout, the panel and the three card
 * field views, so callers reach them without repeated lookups. inflate builds the view tree from
 * the layout id in ResourceIds and hands it to bind. bind finds each required child by id, stops
 * at the first one that is absent and throws an exception naming it. When all are present it
 * returns a binding whose getRoot and layout give the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.R;
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardNumberInput;
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CvvInput;
import com.yandex.pay.inapps.base.presentation.views.cardbinding.ExpirationDateInput;

/**
 * Binding of ypay_card_input_collapsed, the card form's layout: its root, which the expanded
 * constraints also apply to, the panel under the number, and the three fields.
 */
public final class CardInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View panel;

    @NonNull
    public final CardNumberInput cardNumberInput;

    @NonNull
    public final ExpirationDateInput expirationDateInput;

    @NonNull
    public final CvvInput cvvInput;

    private CardInputBinding(@NonNull ConstraintLayout rootView, @NonNull View panel,
                             @NonNull CardNumberInput cardNumberInput,
                             @NonNull ExpirationDateInput expirationDateInput, @NonNull CvvInput cvvInput) {
        this.rootView = rootView;
        // The root is exposed a second time under this public name, so layout and getRoot() always
        // refer to one object.
        this.layout = rootView;
        this.panel = panel;
        this.cardNumberInput = cardNumberInput;
        this.expirationDateInput = expirationDateInput;
        this.cvvInput = cvvInput;
    }

    @NonNull
    public static CardInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The view is inflated with attachment off, so it takes layout params from parent but is
        // added only below. When attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(ResourceIds.collapsedLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardInputBinding bind(@NonNull View rootView) {
        // id always holds the last id searched for, so after a failed lookup it names the first
        // missing view. For example, if the panel and number input are found but the expiry is
        // not, the message names ypayExpirationDateInput.
        int id;
        id = R.id.ypayCardInputPanel;
        View panel = ViewBindings.findChildViewById(rootView, id);
        if (panel != null) {
            id = R.id.ypayCardNumberInput;
            CardNumberInput cardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput != null) {
                id = R.id.ypayExpirationDateInput;
                ExpirationDateInput expirationDateInput = ViewBindings.findChildViewById(rootView, id);
                if (expirationDateInput != null) {
                    id = R.id.ypayCvvInput;
                    CvvInput cvvInput = ViewBindings.findChildViewById(rootView, id);
                    if (cvvInput != null) {
                        // The cast needs the inflated root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return new CardInputBinding((ConstraintLayout) rootView, panel, cardNumberInput,
                                expirationDateInput, cvvInput);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
