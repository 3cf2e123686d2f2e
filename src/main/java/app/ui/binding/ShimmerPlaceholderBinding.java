/*
 * Provides typed access to the nine child views of a shimmer placeholder layout. Unlike the screen
 * bindings, it can also inflate the layout itself: inflate attaches the layout's views to a
 * caller-supplied parent and then calls bind on that parent, so the binding's root is the parent.
 * bind resolves each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The root is kept as a plain View and is never cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {

    /**
     * A ConstraintLayout Flow helper; it is itself a View and is found by id like the other
     * children.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final View placeholderOne;

    @NonNull
    public final View placeholderTwo;

    @NonNull
    public final View placeholderThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Kept as a plain View because bind accepts any view, including the parent passed in by
     * inflate.
     */
    @NonNull
    private final View root;

    private ShimmerPlaceholderBinding(
            @NonNull View root,
            @NonNull Flow flow,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull TextView textOne,
            @NonNull ShimmerFrameLayout shimmer,
            @NonNull View placeholderOne,
            @NonNull View placeholderTwo,
            @NonNull View placeholderThree,
            @NonNull TextView textTwo
    ) {
        this.root = root;
        this.flow = flow;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.shimmer = shimmer;
        this.placeholderOne = placeholderOne;
        this.placeholderTwo = placeholderTwo;
        this.placeholderThree = placeholderThree;
        this.textTwo = textTwo;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerPlaceholderBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // The parameter is annotated NonNull, but the annotation is not enforced at run time, so
        // this explicit check makes a null parent fail before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they become children
        // of parent and bind can find them under it; the returned view is not needed.
        inflater.inflate(ResourceIds.shimmerPlaceholderLayout, parent);
        // Binding the parent means getRoot returns the caller's ViewGroup, not a view created by
        // the inflation.
        return bind(parent);
    }

    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the failure path reports whichever id returned
        // null first.
        int id;
        id = ViewIds.shimmerFlow;
        Flow flow = ViewBindings.findChildViewById(rootView, id);
        if (flow != null) {
            id = ViewIds.shimmerImageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne != null) {
                id = ViewIds.shimmerImageTwo;
                ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    id = ViewIds.shimmerTextOne;
                    TextView textOne = ViewBindings.findChildViewById(rootView, id);
                    if (textOne != null) {
                        id = ViewIds.shimmerLayout;
                        // The generic lookup casts to ShimmerFrameLayout here; a view of another
                        // class under this id throws ClassCastException instead of reaching the
                        // null check.
                        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
                        if (shimmer != null) {
                            id = ViewIds.shimmerPlaceholderOne;
                            View placeholderOne = ViewBindings.findChildViewById(rootView, id);
                            if (placeholderOne != null) {
                                id = ViewIds.shimmerPlaceholderTwo;
                                View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
                                if (placeholderTwo != null) {
                                    id = ViewIds.shimmerPlaceholderThree;
                                    View placeholderThree = ViewBindings.findChildViewById(rootView, id);
                                    if (placeholderThree != null) {
                                        id = ViewIds.shimmerTextTwo;
                                        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                        if (textTwo != null) {
                                            // rootView is stored as given, with no cast, so any
                                            // View that contains these nine children can serve as
                                            // the root.
                                            return new ShimmerPlaceholderBinding(
                                                    rootView,
                                                    flow,
                                                    imageOne,
                                                    imageTwo,
                                                    textOne,
                                                    shimmer,
                                                    placeholderOne,
                                                    placeholderTwo,
                                                    placeholderThree,
                                                    textTwo
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if flow and both images resolve but ViewIds.shimmerTextOne does not, id holds
        // shimmerTextOne. The message names it, and the five remaining lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
