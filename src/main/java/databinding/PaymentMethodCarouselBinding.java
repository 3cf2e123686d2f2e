/*
 * Binds a layout that inflates straight into a parent view. The parent, not a view of the layout,
 * becomes the binding's root, and bind only needs to find the RecyclerView among its descendants.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_view_payment_method_carousel, merged into the carousel view.
 */
public final class PaymentMethodCarouselBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PaymentMethodCarouselBinding(@NonNull View rootView,
                                         @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodCarouselBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root, this inflate overload attaches the layout's views to parent, so
        // parent must be the view that will host them.
        inflater.inflate(R.layout.ypay_view_payment_method_carousel, parent);
        return bind(parent);
    }

    @NonNull
    public static PaymentMethodCarouselBinding bind(@NonNull View view) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The view passed in is kept as the root as it is, with no cast, so any View type is
            // accepted.
            return new PaymentMethodCarouselBinding(view, recyclerView);
        }
        // Reached only when recyclerView is absent below the given view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
