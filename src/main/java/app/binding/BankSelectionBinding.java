/*
 * Holds typed references to the ten child views of a bank-selection screen whose root is a
 * ConstraintLayout. bind resolves the children by ID one after another and builds the binding only
 * when every lookup succeeds. The first null ends the chain and is reported by resource name in a
 * NullPointerException. The resulting object only holds references: its fields are final and set
 * once, and getRoot hands back the same root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Manages access to a {@link View} bindings
 */
public final class BankSelectionBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackButtonView backButton;
    @NonNull
    public final ConstraintLayout bankListContainer;
    @NonNull
    public final ConstraintLayout errorContainer;
    @NonNull
    public final ContactEditText searchInput;
    /**
     * Declared as plain View, so whatever widget type carries the fade ID satisfies the lookup.
     */
    @NonNull
    public final View fadeView;
    @NonNull
    public final TextView noBanksText;
    @NonNull
    public final RecyclerView banksRecycler;
    @NonNull
    public final MainButton reloadButton;
    @NonNull
    public final TextView notLoadText;
    @NonNull
    public final TextView titleText;

    /**
     * Called only from bind, which has already null-checked every argument; the NonNull
     * annotations themselves check nothing at runtime.
     */
    private BankSelectionBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull BackButtonView backButton,
                                 @NonNull ConstraintLayout bankListContainer,
                                 @NonNull ConstraintLayout errorContainer,
                                 @NonNull ContactEditText searchInput,
                                 @NonNull View fadeView,
                                 @NonNull TextView noBanksText,
                                 @NonNull RecyclerView banksRecycler,
                                 @NonNull MainButton reloadButton,
                                 @NonNull TextView notLoadText,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bankListContainer = bankListContainer;
        this.errorContainer = errorContainer;
        this.searchInput = searchInput;
        this.fadeView = fadeView;
        this.noBanksText = noBanksText;
        this.banksRecycler = banksRecycler;
        this.reloadButton = reloadButton;
        this.notLoadText = notLoadText;
        this.titleText = titleText;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static BankSelectionBinding bind(@NonNull View view) {
        // The lookup order decides which ID an error names: if both the search field and the
        // recycler are absent, the chain stops at the search field, so the message names
        // ypayBankSelectionEditSearching.
        int id;
        id = R.id.ypayBankSelectionButtonBack;
        BackButtonView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.ypayBankSelectionContainerBanks;
            ConstraintLayout bankListContainer = ViewBindings.findChildViewById(view, id);
            if (bankListContainer != null) {
                id = R.id.ypayBankSelectionContainerError;
                ConstraintLayout errorContainer = ViewBindings.findChildViewById(view, id);
                if (errorContainer != null) {
                    id = R.id.ypayBankSelectionEditSearching;
                    ContactEditText searchInput = ViewBindings.findChildViewById(view, id);
                    if (searchInput != null) {
                        id = R.id.ypayBankSelectionFade;
                        View fadeView = ViewBindings.findChildViewById(view, id);
                        if (fadeView != null) {
                            id = R.id.ypayBankSelectionNoBanksFound;
                            TextView noBanksText = ViewBindings.findChildViewById(view, id);
                            if (noBanksText != null) {
                                id = R.id.ypayBankSelectionRecyclerBanks;
                                // The RecyclerView is looked up like any other child; no adapter
                                // or layout manager is set here.
                                RecyclerView banksRecycler = ViewBindings.findChildViewById(view, id);
                                if (banksRecycler != null) {
                                    id = R.id.ypayBankSelectionReloadButton;
                                    MainButton reloadButton = ViewBindings.findChildViewById(view, id);
                                    if (reloadButton != null) {
                                        id = R.id.ypayBankSelectionTextNotLoad;
                                        TextView notLoadText = ViewBindings.findChildViewById(view, id);
                                        if (notLoadText != null) {
                                            id = R.id.ypayBankSelectionTitleHeader;
                                            TextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                // Arguments follow the constructor's order, and
                                                // several share a type (two ConstraintLayouts, three
                                                // TextViews), so a swap would still compile but put
                                                // views in the wrong fields. The root cast throws
                                                // ClassCastException if the root is not a
                                                // ConstraintLayout.
                                                return new BankSelectionBinding((ConstraintLayout) view, backButton,
                                                        bankListContainer, errorContainer, searchInput, fadeView, noBanksText, banksRecycler,
                                                        reloadButton, notLoadText, titleText);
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
        // Reached only after a null lookup; id still holds that lookup's ID, and getResourceName
        // turns it into a readable name in package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
