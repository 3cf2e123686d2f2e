/*
 * Gives typed access to two children of a FrameLayout root: a FrameLayout container and a loader
 * view. bind builds the binding only if both IDs are found and otherwise throws naming the missing
 * one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.core.widgets.view.BoxLoaderView;

/**
 * Manages access to a {@link View} bindings
 */
public final class PaymentWebViewBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a FrameLayout, and getRoot returns it with that
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout webViewRoot;
    @NonNull
    public final BoxLoaderView progressLoader;

    private PaymentWebViewBinding(@NonNull FrameLayout rootView,
                                  @NonNull FrameLayout webViewRoot,
                                  @NonNull BoxLoaderView progressLoader) {
        this.rootView = rootView;
        this.webViewRoot = webViewRoot;
        this.progressLoader = progressLoader;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static PaymentWebViewBinding bind(@NonNull View view) {
        int id;
        // Checked first, so if both children are missing the message names paymentWebViewRoot.
        id = R.id.paymentWebViewRoot;
        FrameLayout webViewRoot = ViewBindings.findChildViewById(view, id);
        if (webViewRoot != null) {
            id = R.id.ypayProgress;
            BoxLoaderView progressLoader = ViewBindings.findChildViewById(view, id);
            if (progressLoader != null) {
                // The root cast throws ClassCastException unless the view passed in is a
                // FrameLayout.
                return new PaymentWebViewBinding((FrameLayout) view, webViewRoot, progressLoader);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
