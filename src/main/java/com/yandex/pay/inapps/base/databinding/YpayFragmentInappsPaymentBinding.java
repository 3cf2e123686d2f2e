/*
 * Gives the payment sheet typed access to its thirteen child views plus the root. bind walks the
 * ids in a fixed order through nested checks and stops at the first absent one, throwing a
 * NullPointerException named after it. Only when every view is found does it build the binding,
 * with the view itself, cast to InterceptTouchConstraintLayout, as the root. The fields are public
 * and final and set once by the private constructor, so callers read them directly.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.inapps.core.widgets.AvatarView;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;
import com.yandex.pay.inapps.core.widgets.view.BlendingGradientView;
import com.yandex.pay.inapps.core.widgets.view.HostAppIconView;
import com.yandex.pay.inapps.core.widgets.view.TooltipView;
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView;

/**
 * Binding of ypay_fragment_inapps_payment, the payment sheet.
 */
public final class YpayFragmentInappsPaymentBinding implements ViewBinding {
    /**
     * The root is the custom InterceptTouchConstraintLayout, so getRoot hands callers that type
     * rather than a plain View.
     */
    @NonNull
    private final InterceptTouchConstraintLayout rootView;

    @NonNull
    public final BackButtonView backButton;

    @NonNull
    public final BlendingGradientView blendingGradient;

    @NonNull
    public final TextView caption;

    @NonNull
    public final HostAppIconView hostAppIcon;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * mainButton and ypayInappsPaymentButtonLogin are both MainButton, told apart only by their
     * ids.
     */
    @NonNull
    public final MainButton mainButton;

    @NonNull
    public final PaymentMethodCarouselView paymentMethodCarousel;

    /**
     * A Space takes layout room but draws nothing; bind still requires it like every other child.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView titleText;

    /**
     * bind checks only that the tooltip exists, not whether it is visible, so the layout must
     * always contain it.
     */
    @NonNull
    public final TooltipView tooltip;

    @NonNull
    public final MainButton ypayInappsPaymentButtonLogin;

    @NonNull
    public final AvatarView ypayInappsPaymentViewAvatar;

    /**
     * Takes one argument per field, and only bind calls it, after every lookup has succeeded, so
     * no field is ever null.
     */
    private YpayFragmentInappsPaymentBinding(@NonNull InterceptTouchConstraintLayout rootView,
                                             @NonNull BackButtonView backButton,
                                             @NonNull BlendingGradientView blendingGradient,
                                             @NonNull TextView caption,
                                             @NonNull HostAppIconView hostAppIcon,
                                             @NonNull LinearLayout linearContainer,
                                             @NonNull MainButton mainButton,
                                             @NonNull PaymentMethodCarouselView paymentMethodCarousel,
                                             @NonNull Space spacer,
                                             @NonNull TextView subtitle,
                                             @NonNull TextView titleText,
                                             @NonNull TooltipView tooltip,
                                             @NonNull MainButton ypayInappsPaymentButtonLogin,
                                             @NonNull AvatarView ypayInappsPaymentViewAvatar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.blendingGradient = blendingGradient;
        this.caption = caption;
        this.hostAppIcon = hostAppIcon;
        this.linearContainer = linearContainer;
        this.mainButton = mainButton;
        this.paymentMethodCarousel = paymentMethodCarousel;
        this.spacer = spacer;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.tooltip = tooltip;
        this.ypayInappsPaymentButtonLogin = ypayInappsPaymentButtonLogin;
        this.ypayInappsPaymentViewAvatar = ypayInappsPaymentViewAvatar;
    }

    @Override
    @NonNull
    public InterceptTouchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayFragmentInappsPaymentBinding bind(@NonNull View view) {
        // Declared once and overwritten before each lookup, so when a check fails id still names
        // that view for the error path at the bottom.
        int id;
        id = R.id.backButton;
        // The order of lookups decides which missing view is reported. If both caption and tooltip
        // were absent, caption's id would be named, since it is checked first.
        BackButtonView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.blendingGradient;
            BlendingGradientView blendingGradient = ViewBindings.findChildViewById(view, id);
            if (blendingGradient != null) {
                id = R.id.caption;
                TextView caption = ViewBindings.findChildViewById(view, id);
                if (caption != null) {
                    id = R.id.hostAppIcon;
                    HostAppIconView hostAppIcon = ViewBindings.findChildViewById(view, id);
                    if (hostAppIcon != null) {
                        id = R.id.linearContainer;
                        LinearLayout linearContainer = ViewBindings.findChildViewById(view, id);
                        if (linearContainer != null) {
                            id = R.id.mainButton;
                            MainButton mainButton = ViewBindings.findChildViewById(view, id);
                            if (mainButton != null) {
                                id = R.id.paymentMethodCarousel;
                                // findChildViewById is generic and the assignment fixes its type,
                                // so a view of another class under this id would throw
                                // ClassCastException here.
                                PaymentMethodCarouselView paymentMethodCarousel = ViewBindings.findChildViewById(view, id);
                                if (paymentMethodCarousel != null) {
                                    id = R.id.spacer;
                                    Space spacer = ViewBindings.findChildViewById(view, id);
                                    if (spacer != null) {
                                        id = R.id.subtitle;
                                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                                        if (subtitle != null) {
                                            id = R.id.titleText;
                                            TextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = R.id.tooltip;
                                                TooltipView tooltip = ViewBindings.findChildViewById(view, id);
                                                if (tooltip != null) {
                                                    id = R.id.ypayInappsPaymentButtonLogin;
                                                    MainButton ypayInappsPaymentButtonLogin = ViewBindings.findChildViewById(view, id);
                                                    if (ypayInappsPaymentButtonLogin != null) {
                                                        id = R.id.ypayInappsPaymentViewAvatar;
                                                        AvatarView ypayInappsPaymentViewAvatar = ViewBindings.findChildViewById(view, id);
                                                        // The last check; passing it means all thirteen
                                                        // children were found.
                                                        if (ypayInappsPaymentViewAvatar != null) {
                                                            // Only now is the root cast, and a root that is not
                                                            // an InterceptTouchConstraintLayout throws
                                                            // ClassCastException instead of the
                                                            // NullPointerException below.
                                                            return new YpayFragmentInappsPaymentBinding((InterceptTouchConstraintLayout) view, backButton, blendingGradient, caption, hostAppIcon, linearContainer, mainButton, paymentMethodCarousel, spacer, subtitle, titleText, tooltip, ypayInappsPaymentButtonLogin, ypayInappsPaymentViewAvatar);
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
        // Reached from any failed check; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
