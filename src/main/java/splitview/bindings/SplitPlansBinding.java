/*
 * Binds the eight views of the split_plans layout to final fields, including the animated plans
 * list, the switch and the discount view. inflate places the layout inside the supplied parent and
 * passes that parent to bind. bind checks each required id in turn and throws with the resource
 * name of the first one that is absent. Once built, the binding never changes, and getRoot returns
 * the view that was searched.
 */
package splitview.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.discounts.UserSplitDiscountView;
import com.yandex.pay.inapps.core.widgets.view.YPaySwitch;
import com.yandex.pay.inapps.feature.splitview.parts.list.SplitPlansAnimatedList;

import splitview.SplitViewIds;
import splitview.SplitViewLayouts;

public final class SplitPlansBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; after inflate it is the caller's parent
     * group.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final SplitPlansAnimatedList plansList;

    @NonNull
    public final View divider;

    @NonNull
    public final YPaySwitch planSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final UserSplitDiscountView discountView;

    private SplitPlansBinding(@NonNull final View rootView,
                                  @NonNull final ImageView leftIcon,
                                  @NonNull final ImageView rightIcon,
                                  @NonNull final SplitPlansAnimatedList plansList,
                                  @NonNull final View divider,
                                  @NonNull final YPaySwitch planSwitch,
                                  @NonNull final TextView titleText,
                                  @NonNull final TextView subtitleText,
                                  @NonNull final UserSplitDiscountView discountView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.plansList = plansList;
        this.divider = divider;
        this.planSwitch = planSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.discountView = discountView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitPlansBinding inflate(@NonNull final LayoutInflater inflater,
                                                @NonNull final ViewGroup parent) {
        // A null parent would leave the inflated views unattached and give bind nothing to search,
        // so it is refused before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Attaches the split_plans views directly to parent, which is why bind receives parent
        // rather than the inflated result.
        inflater.inflate(SplitViewLayouts.split_plans, parent);
        return bind(parent);
    }

    @NonNull
    public static SplitPlansBinding bind(@NonNull final View rootView) {
        // Updated before every lookup so that the exception after the block reports the id of the
        // lookup that failed.
        int id;
        // The labelled block gives every failed lookup one shared error path: any failure breaks
        // out to the throw below. With left_icon present but right_icon absent, id is right_icon
        // when the break runs.
        missingId: {
            id = SplitViewIds.left_icon;
            final ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);

            if (leftIcon != null) {
                id = SplitViewIds.right_icon;
                final ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);

                if (rightIcon != null) {
                    id = SplitViewIds.plans_list;
                    // findChildViewById is generic, so the result is cast to the custom view type
                    // on assignment. A view with this id but another class fails with
                    // ClassCastException, not with the missing-view error.
                    final SplitPlansAnimatedList plansList = ViewBindings.findChildViewById(rootView, id);

                    if (plansList != null) {
                        id = SplitViewIds.divider;
                        final View divider = ViewBindings.findChildViewById(rootView, id);

                        if (divider != null) {
                            id = SplitViewIds.plan_switch;
                            final YPaySwitch planSwitch = ViewBindings.findChildViewById(rootView, id);

                            if (planSwitch != null) {
                                id = SplitViewIds.title_text;
                                final TextView titleText = ViewBindings.findChildViewById(rootView, id);

                                if (titleText != null) {
                                    id = SplitViewIds.subtitle_text;
                                    final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);

                                    if (subtitleText != null) {
                                        id = SplitViewIds.discount_view;
                                        final UserSplitDiscountView discountView = ViewBindings.findChildViewById(rootView, id);

                                        if (discountView != null) {
                                            // Only reached when all eight views were found.
                                            return new SplitPlansBinding(rootView, leftIcon, rightIcon, plansList, divider, planSwitch, titleText, subtitleText, discountView);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }

        // Resolves the numeric id to its resource name for a readable message; this call throws if
        // the id is unknown to the resources.
        final String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with a NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
