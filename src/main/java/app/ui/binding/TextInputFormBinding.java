/*
 * Binds the title, editable field and footer of a text input form layout to typed fields, with the
 * same shape as TextInputBinding but its own layout and ids. inflate adds the form layout's views
 * to the given parent and then binds that parent, so the binding's root is the parent itself. bind
 * stops at the first missing id and throws a NullPointerException naming it.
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
public final class TextInputFormBinding implements ViewBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView footerText;

    @NonNull
    private final View root;

    private TextInputFormBinding(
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
    public static TextInputFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // The NonNull annotation is not checked at run time, so this guard turns a null parent
        // into an immediate, labelled failure.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceIds.textInputFormLayout, parent);
        return bind(parent);
    }

    @NonNull
    public static TextInputFormBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.formInputTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.formInputField;
            // The generic lookup casts to EditText on assignment; a non-EditText view under
            // ViewIds.formInputField throws ClassCastException here.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = ViewIds.formInputFooter;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                    return new TextInputFormBinding(rootView, titleText, input, footerText);
                }
            }
        }
        // If all three lookups had succeeded the method would already have returned, so id here
        // names the failed one, for example formInputFooter when only the footer is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
