/*
 * Binds a title, an editable input and a footer text found under a root view, and can inflate the
 * text input layout straight into a parent before binding it. inflate attaches the layout to the
 * parent and binds the parent, so getRoot returns that parent. bind throws a NullPointerException
 * naming the first of the three ids it cannot find.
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

import app.res.ResourceIds;
import app.res.ViewIds;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class TextInputBinding implements ViewBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView footerText;

    @NonNull
    private final View root;

    private TextInputBinding(
            @NonNull View root,
            @NonNull TextView titleText,
            @NonNull EditText input,
            @NonNull TextView footerText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.input = input;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TextInputBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // NonNull is not enforced at run time, so a null parent is rejected here before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the new views to it, which is why
        // bind(parent) below can find them.
        inflater.inflate(ResourceIds.textInputLayout, parent);
        return bind(parent);
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.textInputTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.textInputField;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = ViewIds.textInputFooter;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                    return new TextInputBinding(rootView, titleText, input, footerText);
                }
            }
        }
        // Example: if the title resolves but ViewIds.textInputField does not, id still holds that
        // id and the footer lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
