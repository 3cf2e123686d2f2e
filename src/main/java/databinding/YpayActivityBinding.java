/*
 * Binds the activity layout: a frame root holding the fragment container that hosts navigation.
 * Looking up that container is the only check; the root is cast, not searched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.R;

/**
 * Binding of the payment activity's layout, ypay_activity: the root and the navigation host.
 */
public final class YpayActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostContainer;

    private YpayActivityBinding(@NonNull FrameLayout rootView,
                                @NonNull FragmentContainerView navHostContainer) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * For a content view with no parent: with a null parent the inflater applies no layout params
     * from the XML root.
     */
    @NonNull
    public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ypay_activity, parent, false);
        // Needs a non-null parent when true; the inflate above never attaches, so the view is
        // added exactly once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayActivityBinding bind(@NonNull View view) {
        int id = R.id.navHostContainer;
        // findChildViewById searches below the given view, not the view itself, so the container
        // must be a descendant of the frame.
        FragmentContainerView navHostContainer = ViewBindings.findChildViewById(view, id);
        if (navHostContainer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new YpayActivityBinding((FrameLayout) view, navHostContainer);
    }
}
