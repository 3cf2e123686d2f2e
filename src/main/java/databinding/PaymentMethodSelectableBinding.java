/*
 * Binds a layout that inflates straight into a parent view: the background image, the background
 * shape and the selection border. The parent becomes the root, and bind searches its descendants
 * for the three views, in order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_view_payment_method_selectable: the background layers and the selection border of a carousel item.
 */
public final class PaymentMethodSelectableBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View backgroundImage;

    @NonNull
    public final View backgroundShape;

    /**
     * All three fields are typed as plain View, so the layout may use any view class for them
     * without a cast.
     */
    @NonNull
    public final View ypayInappssBackgroundSelectionBorder;

    private PaymentMethodSelectableBinding(@NonNull View rootView,
                                           @NonNull View backgroundImage,
                                           @NonNull View backgroundShape,
                                           @NonNull View ypayInappssBackgroundSelectionBorder) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundShape = backgroundShape;
        this.ypayInappssBackgroundSelectionBorder = ypayInappssBackgroundSelectionBorder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodSelectableBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root, this inflate overload attaches the layout's views to parent, so
        // bind then finds them below parent.
        inflater.inflate(R.layout.ypay_view_payment_method_selectable, parent);
        return bind(parent);
    }

    @NonNull
    public static PaymentMethodSelectableBinding bind(@NonNull View view) {
        // id is updated before each lookup. If backgroundShape is absent, the message names
        // backgroundShape, because backgroundImage was already found.
        int id;
        id = R.id.backgroundImage;
        View backgroundImage = ViewBindings.findChildViewById(view, id);
        if (backgroundImage != null) {
            id = R.id.backgroundShape;
            View backgroundShape = ViewBindings.findChildViewById(view, id);
            if (backgroundShape != null) {
                id = R.id.ypayInappssBackgroundSelectionBorder;
                View ypayInappssBackgroundSelectionBorder = ViewBindings.findChildViewById(view, id);
                if (ypayInappssBackgroundSelectionBorder != null) {
                    // The root is stored without a cast, so any View type works as the host.
                    return new PaymentMethodSelectableBinding(view, backgroundImage, backgroundShape, ypayInappssBackgroundSelectionBorder);
                }
            }
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
