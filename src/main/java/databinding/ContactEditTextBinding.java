/*
 * Binds a ConstraintLayout holding a hint, the text input, a clear icon and an error text. bind
 * checks them in that order and stops at the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of the contact field: it inflates ypay_contact_edit_text_empty, the state a field starts
 * in; the field swaps in the filled layout's constraints once it holds text.
 */
public final class ContactEditTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView ypayInputHint;
    @NonNull
    public final EditText ypayInputText;
    @NonNull
    public final ImageView ypayClearIndicator;
    @NonNull
    public final TextView ypayInputError;

    private ContactEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ypayInputHint,
                                   @NonNull EditText ypayInputText, @NonNull ImageView ypayClearIndicator,
                                   @NonNull TextView ypayInputError) {
        this.rootView = rootView;
        // The root doubles as the container, so both fields point to one view, and constraint
        // changes made through container apply to the root.
        this.container = rootView;
        this.ypayInputHint = ypayInputHint;
        this.ypayInputText = ypayInputText;
        this.ypayClearIndicator = ypayClearIndicator;
        this.ypayInputError = ypayInputError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_contact_edit_text_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactEditTextBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so after a failure it names the first missing view.
        // For example, with the hint and the text found but the clear icon absent, the message
        // names ypayClearIndicator.
        int id;
        id = R.id.ypayInputHint;
        TextView hint = ViewBindings.findChildViewById(view, id);
        if (hint != null) {
            id = R.id.ypayInputText;
            EditText text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                id = R.id.ypayClearIndicator;
                ImageView clear = ViewBindings.findChildViewById(view, id);
                if (clear != null) {
                    id = R.id.ypayInputError;
                    TextView error = ViewBindings.findChildViewById(view, id);
                    if (error != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ContactEditTextBinding((ConstraintLayout) view, hint, text, clear, error);
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name so the exception names the view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
