/*
 * Gives typed access to the four views of the card number field's layout, which is inflated
 * straight into an existing parent rather than as a standalone tree. inflate adds the layout's
 * children under parent and binds parent itself, so getRoot returns that parent. bind looks up the
 * label, the input, the masked text and the hint in that order, and throws on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Binding of ypay_card_number_input, merged into the card number field: its label, the number
 * being typed, the masked number shown beside the expiry and CVV, and the hint of an empty field.
 */
public final class CardNumberInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView maskedInput;

    @NonNull
    public final TextView hint;

    private CardNumberInputBinding(@NonNull View rootView, @NonNull TextView label, @NonNull EditText input,
                                   @NonNull TextView maskedInput, @NonNull TextView hint) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.maskedInput = maskedInput;
        this.hint = hint;
    }

    @NonNull
    public static CardNumberInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent given, this inflate call attaches the children to it, which is why parent,
        // not the returned view, is passed to bind.
        inflater.inflate(R.layout.ypay_card_number_input, parent);
        return bind(parent);
    }

    @NonNull
    public static CardNumberInputBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first absent view; a
        // missing masked view leaves it at ypayCardNumberMasked and the hint is never searched.
        int id;
        id = R.id.ypayCardNumberLabel;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = R.id.ypayCardNumberText;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.ypayCardNumberMasked;
                TextView maskedInput = ViewBindings.findChildViewById(rootView, id);
                if (maskedInput != null) {
                    id = R.id.ypayCardNumberHint;
                    TextView hint = ViewBindings.findChildViewById(rootView, id);
                    if (hint != null) {
                        // The root is kept as a plain View with no cast, so any parent type is
                        // accepted.
                        return new CardNumberInputBinding(rootView, label, input, maskedInput, hint);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
