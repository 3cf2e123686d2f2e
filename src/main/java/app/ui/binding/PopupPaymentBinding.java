/*
 * Binds an inflated payment popup, whose root is an InterceptTouchConstraintLayout, to eighteen
 * typed child view fields so screen code can reach them without its own lookups. bind is the
 * single entry point: it resolves the children in a fixed order through eighteen nested null
 * checks, and only the innermost branch casts the root and calls the private constructor. Any
 * absent child ends the chain at once with a NullPointerException naming its id, so an instance
 * never exists with a missing view. When several children are missing, only the first in lookup
 * order is reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.yandex.pay.inapps.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.BlendingGradientView;
import com.yandex.pay.inapps.core.widgets.view.HostAppIconView;
import com.yandex.pay.inapps.core.widgets.view.TooltipView;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView;

/**
 * This class contains all ui elements of the view for better
 * access.
 */
public final class PopupPaymentBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final BlendingGradientView blendingGradient;

    @NonNull
    public final TooltipView tooltip;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BackButtonView backButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MainButton mainButton;

    @NonNull
    public final PaymentMethodCarouselView paymentMethodCarousel;

    @NonNull
    public final TextView subtitle;

    /**
     * A ConstraintLayout nested below the root; it is found by id like any leaf view and is a
     * different object from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * Another nested ConstraintLayout, resolved from ViewIds.popupFooter.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final HostAppIconView hostAppIcon;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AvatarView avatar;

    /**
     * A Space view resolved from ViewIds.popupSpacer; it is looked up last, so its absence is
     * reported only after the other seventeen children resolved.
     */
    @NonNull
    public final Space spacer;

    /**
     * Typed as InterceptTouchConstraintLayout rather than ConstraintLayout, and getRoot returns
     * that type so callers can use it without a cast.
     */
    @NonNull
    private final InterceptTouchConstraintLayout root;

    /**
     * Private so that only bind constructs instances, after all eighteen views passed their null
     * checks. The argument order must match the call in bind: several parameters share a type
     * (three TextViews, two ConstraintLayouts, two ImageViews), and a swap would compile silently.
     */
    private PopupPaymentBinding(
            @NonNull InterceptTouchConstraintLayout root,
            @NonNull CardView cardView,
            @NonNull BlendingGradientView blendingGradient,
            @NonNull TooltipView tooltip,
            @NonNull TextView titleText,
            @NonNull BackButtonView backButton,
            @NonNull FrameLayout frame,
            @NonNull MainButton mainButton,
            @NonNull PaymentMethodCarouselView paymentMethodCarousel,
            @NonNull TextView subtitle,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout linearContainer,
            @NonNull ConstraintLayout footerLayout,
            @NonNull HostAppIconView hostAppIcon,
            @NonNull ImageView logo,
            @NonNull TextView caption,
            @NonNull ImageView closeIcon,
            @NonNull AvatarView avatar,
            @NonNull Space spacer
    ) {
        this.root = root;
        this.cardView = cardView;
        this.blendingGradient = blendingGradient;
        this.tooltip = tooltip;
        this.titleText = titleText;
        this.backButton = backButton;
        this.frame = frame;
        this.mainButton = mainButton;
        this.paymentMethodCarousel = paymentMethodCarousel;
        this.subtitle = subtitle;
        this.contentLayout = contentLayout;
        this.linearContainer = linearContainer;
        this.footerLayout = footerLayout;
        this.hostAppIcon = hostAppIcon;
        this.logo = logo;
        this.caption = caption;
        this.closeIcon = closeIcon;
        this.avatar = avatar;
        // Every field is final and assigned once here, so each holds the view reference it
        // received from bind for the binding's whole life.
        this.spacer = spacer;
    }

    @NonNull
    @Override
    public InterceptTouchConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupPaymentBinding bind(@NonNull View rootView) {
        // Reassigned before each of the eighteen lookups; since a failed check skips all later
        // assignments, at the throw it holds exactly the id whose lookup returned null.
        int id;
        id = ViewIds.popupCardView;
        // findChildViewById searches the views below rootView and returns null when the id is
        // absent; it is generic, so this assignment also casts the result to CardView.
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = ViewIds.popupGradient;
            // Looked up second; if both the card and the gradient are missing, only the card's id
            // is reported because the chain stops at the first null.
            BlendingGradientView blendingGradient = ViewBindings.findChildViewById(rootView, id);
            if (blendingGradient != null) {
                id = ViewIds.popupTooltip;
                TooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
                if (tooltip != null) {
                    id = ViewIds.popupTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.popupBackButton;
                        BackButtonView backButton = ViewBindings.findChildViewById(rootView, id);
                        if (backButton != null) {
                            id = ViewIds.popupFrame;
                            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                            if (frame != null) {
                                id = ViewIds.popupMainButton;
                                MainButton mainButton = ViewBindings.findChildViewById(rootView, id);
                                if (mainButton != null) {
                                    id = ViewIds.popupPaymentMethods;
                                    // The carousel is the eighth lookup; a view with this id of
                                    // any class other than PaymentMethodCarouselView throws
                                    // ClassCastException at this assignment instead of the
                                    // missing-view error.
                                    PaymentMethodCarouselView paymentMethodCarousel = ViewBindings.findChildViewById(rootView, id);
                                    if (paymentMethodCarousel != null) {
                                        id = ViewIds.popupSubtitle;
                                        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitle != null) {
                                            id = ViewIds.popupContent;
                                            // Typed as ConstraintLayout, so a view under
                                            // ViewIds.popupContent that is not a ConstraintLayout
                                            // or a subclass of it fails the implicit cast here.
                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                id = ViewIds.popupLinearContainer;
                                                // Like every step in the chain, this lookup runs
                                                // only when the ten earlier views resolved.
                                                LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (linearContainer != null) {
                                                    id = ViewIds.popupFooter;
                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (footerLayout != null) {
                                                        id = ViewIds.popupHostAppIcon;
                                                        HostAppIconView hostAppIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (hostAppIcon != null) {
                                                            id = ViewIds.popupLogo;
                                                            ImageView logo = ViewBindings.findChildViewById(rootView, id);
                                                            if (logo != null) {
                                                                id = ViewIds.popupCaption;
                                                                TextView caption = ViewBindings.findChildViewById(rootView, id);
                                                                if (caption != null) {
                                                                    id = ViewIds.popupCloseIcon;
                                                                    // Another ImageView lookup; logo and closeIcon share
                                                                    // a type, so swapping their ids would compile and
                                                                    // bind each field to the other view.
                                                                    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (closeIcon != null) {
                                                                        id = ViewIds.popupAvatar;
                                                                        AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (avatar != null) {
                                                                            id = ViewIds.popupSpacer;
                                                                            // The last lookup; reaching the check below with a
                                                                            // non-null spacer means all eighteen children were
                                                                            // found.
                                                                            Space spacer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (spacer != null) {
                                                                                // Casting the root happens only here, after every
                                                                                // child has been found. A root of any class other
                                                                                // than InterceptTouchConstraintLayout fails with
                                                                                // ClassCastException, not the missing-view error.
                                                                                return new PopupPaymentBinding(
                                                                                        (InterceptTouchConstraintLayout) rootView,
                                                                                        cardView,
                                                                                        blendingGradient,
                                                                                        tooltip,
                                                                                        titleText,
                                                                                        backButton,
                                                                                        frame,
                                                                                        mainButton,
                                                                                        paymentMethodCarousel,
                                                                                        subtitle,
                                                                                        contentLayout,
                                                                                        linearContainer,
                                                                                        footerLayout,
                                                                                        hostAppIcon,
                                                                                        logo,
                                                                                        caption,
                                                                                        closeIcon,
                                                                                        avatar,
                                                                                        spacer);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the card, gradient and tooltip resolve but ViewIds.popupTitle does not, id
        // still holds popupTitle. The message names that resource, and the fourteen later lookups
        // never run. If the id has no resource entry, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the null path raises this; a wrong class under a present id surfaces earlier as
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
