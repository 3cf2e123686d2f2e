/*
 * Gives typed access to the web view container under a FrameLayout root. bind is the only factory,
 * so the view tree must already be inflated. It checks the single required child and throws with
 * that child's resource name when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.base.R;

/**
 * Binding of fragment_external_link: the container that holds the web view.
 */
public final class ExternalLinkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout containerWebView;

    private ExternalLinkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerWebView) {
        this.rootView = rootView;
        this.containerWebView = containerWebView;
    }

    @NonNull
    public static ExternalLinkBinding bind(@NonNull View view) {
        // Only the root's descendants are searched, so the root itself never matches
        // containerWebView even if it carries that id.
        int id = R.id.containerWebView;
        FrameLayout containerWebView = ViewBindings.findChildViewById(view, id);
        if (containerWebView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new ExternalLinkBinding((FrameLayout) view, containerWebView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
