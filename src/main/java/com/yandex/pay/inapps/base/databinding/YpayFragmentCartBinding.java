/*
 * Gives the cart screen typed access to its views. bind looks the children up one by one in a
 * fixed order and builds the pay summary's own binding along the way. It then either returns a
 * binding that holds all of them with the inflated view as root, or throws for the first one that
 * is absent.
 */
package com.yandex.pay.inapps.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Binding of ypay_fragment_cart, the cart screen.
 */
public final class YpayFragmentCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cartTitle;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MainButton mainButton;

    /**
     * A nested binding of an included layout rather than a view; its inner views are reached
     * through it.
     */
    @NonNull
    public final YpayViewCartPaySummaryBinding paySummary;

    /**
     * Same widget class as mainButton, so only the id tells the two apart.
     */
    @NonNull
    public final MainButton secondaryButton;

    @NonNull
    public final LinearLayout summaryContainer;

    private YpayFragmentCartBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView cartTitle,
                                    @NonNull RecyclerView list,
                                    @NonNull MainButton mainButton,
                                    @NonNull YpayViewCartPaySummaryBinding paySummary,
                                    @NonNull MainButton secondaryButton,
                                    @NonNull LinearLayout summaryContainer) {
        this.rootView = rootView;
        this.cartTitle = cartTitle;
        this.list = list;
        this.mainButton = mainButton;
        this.paySummary = paySummary;
        this.secondaryButton = secondaryButton;
        this.summaryContainer = summaryContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayFragmentCartBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so after a failed lookup it still holds the id
        // that was missing.
        int id;
        id = R.id.cartTitle;
        TextView cartTitle = ViewBindings.findChildViewById(view, id);
        if (cartTitle != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                id = R.id.mainButton;
                MainButton mainButton = ViewBindings.findChildViewById(view, id);
                if (mainButton != null) {
                    id = R.id.paySummary;
                    View paySummaryView = ViewBindings.findChildViewById(view, id);
                    if (paySummaryView != null) {
                        // Only the included layout's root is looked up here; its own bind takes
                        // over the views inside.
                        YpayViewCartPaySummaryBinding paySummary = YpayViewCartPaySummaryBinding.bind(paySummaryView);
                        id = R.id.secondaryButton;
                        MainButton secondaryButton = ViewBindings.findChildViewById(view, id);
                        if (secondaryButton != null) {
                            id = R.id.summaryContainer;
                            LinearLayout summaryContainer = ViewBindings.findChildViewById(view, id);
                            if (summaryContainer != null) {
                                // Reached only after all six lookups succeed; the root is cast to
                                // LinearLayout.
                                return new YpayFragmentCartBinding((LinearLayout) view, cartTitle, list, mainButton, paySummary, secondaryButton, summaryContainer);
                            }
                        }
                    }
                }
            }
        }
        // Every null in the chain lands here; a layout without secondaryButton, for example,
        // reports that id's resource name in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
