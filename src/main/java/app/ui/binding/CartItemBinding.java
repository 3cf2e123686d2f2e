/*
 * Gives typed access to a cart line's name, price and quantity views beneath a LinearLayout root.
 * inflate builds the row from its layout, optionally adds it to parent and passes it to bind. bind
 * resolves the three views in a fixed order and builds the binding once all are present. The first
 * absent view ends the search with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_item_cart, one line of the cart: name, quantity and price.
 */
public final class CartItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemPrice;

    @NonNull
    public final TextView itemQuantity;

    private CartItemBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView itemName,
                            @NonNull TextView itemPrice,
                            @NonNull TextView itemQuantity) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemQuantity = itemQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attachment off lets the row take its layout params from parent. The
        // row joins parent only through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ypay_item_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when itemPrice is missing the message reports
        // itemPrice, not itemName.
        int id;
        id = R.id.itemName;
        TextView itemName = ViewBindings.findChildViewById(view, id);
        if (itemName != null) {
            id = R.id.itemPrice;
            TextView itemPrice = ViewBindings.findChildViewById(view, id);
            if (itemPrice != null) {
                id = R.id.itemQuantity;
                TextView itemQuantity = ViewBindings.findChildViewById(view, id);
                if (itemQuantity != null) {
                    // The root must be a LinearLayout or this cast throws ClassCastException.
                    return new CartItemBinding((LinearLayout) view, itemName, itemPrice, itemQuantity);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
