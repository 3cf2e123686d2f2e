/*
 * Exposes the views of a code-entry screen rooted in a ConstraintLayout, including an input with
 * its wrapper, a retry row and two shimmer placeholders. bind looks up eleven children by ID in a
 * fixed sequence and constructs the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent ID. The object then just holds these references,
 * with getRoot returning the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.inapps.R;
import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;
import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

/**
 * Manages access to a {@link View} bindings
 */
public final class CodeChallengeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackButtonView backButton;
    /**
     * A plain platform EditText, unlike the custom input views the other bindings here look up.
     */
    @NonNull
    public final EditText codeInput;
    /**
     * Found separately from codeInput; nothing here checks that the input sits inside this
     * wrapper.
     */
    @NonNull
    public final FrameLayout codeInputWrapper;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MainButton submitButton;
    /**
     * Typed as View, so any widget with the retry-icon ID is accepted.
     */
    @NonNull
    public final View retryIcon;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final LinearLayout retryView;
    /**
     * codeShimmer and retryShimmer share a type and differ only by the ID each is found under.
     */
    @NonNull
    public final ShimmerFrameLayout codeShimmer;
    @NonNull
    public final ShimmerFrameLayout retryShimmer;

    /**
     * Only bind calls this; the NonNull annotations are not enforced at runtime, so the non-null
     * fields rely on bind's checks.
     */
    private CodeChallengeBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull BackButtonView backButton,
                                 @NonNull EditText codeInput,
                                 @NonNull FrameLayout codeInputWrapper,
                                 @NonNull TextView subtitleText,
                                 @NonNull TextView titleText,
                                 @NonNull MainButton submitButton,
                                 @NonNull View retryIcon,
                                 @NonNull TextView retryText,
                                 @NonNull LinearLayout retryView,
                                 @NonNull ShimmerFrameLayout codeShimmer,
                                 @NonNull ShimmerFrameLayout retryShimmer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.codeInput = codeInput;
        this.codeInputWrapper = codeInputWrapper;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.retryIcon = retryIcon;
        this.retryText = retryText;
        this.retryView = retryView;
        this.codeShimmer = codeShimmer;
        this.retryShimmer = retryShimmer;
    }

    /**
     * Attaches to a {@link View}.
     * @param view root view
     * @return relevant binding
     */
    @NonNull
    public static CodeChallengeBinding bind(@NonNull View view) {
        // id tracks the current lookup so that a failed check leaves the first missing ID behind
        // for the error message.
        int id;
        // The back button and main button IDs are the same ones the email-entry binding looks up,
        // so a layout bound by either class must contain both.
        id = R.id.ypayBackButton;
        BackButtonView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.ypayCodeChallengeInput;
            EditText codeInput = ViewBindings.findChildViewById(view, id);
            if (codeInput != null) {
                id = R.id.ypayCodeChallengeInputWrapper;
                FrameLayout codeInputWrapper = ViewBindings.findChildViewById(view, id);
                if (codeInputWrapper != null) {
                    id = R.id.ypayCodeChallengeSubtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = R.id.ypayCodeChallengeTitle;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.ypayMainButton;
                            MainButton submitButton = ViewBindings.findChildViewById(view, id);
                            if (submitButton != null) {
                                id = R.id.ypayRetryIcon;
                                View retryIcon = ViewBindings.findChildViewById(view, id);
                                if (retryIcon != null) {
                                    id = R.id.ypayRetryTextView;
                                    TextView retryText = ViewBindings.findChildViewById(view, id);
                                    if (retryText != null) {
                                        id = R.id.ypayRetryView;
                                        LinearLayout retryView = ViewBindings.findChildViewById(view, id);
                                        if (retryView != null) {
                                            id = R.id.ypayShimmerCodeInput;
                                            ShimmerFrameLayout codeShimmer = ViewBindings.findChildViewById(view, id);
                                            if (codeShimmer != null) {
                                                id = R.id.ypayShimmerRetryView;
                                                ShimmerFrameLayout retryShimmer = ViewBindings.findChildViewById(view, id);
                                                if (retryShimmer != null) {
                                                    // Argument order must match the constructor: many
                                                    // neighbours share a type (TextView pairs, two
                                                    // ShimmerFrameLayouts), so a swap compiles but binds
                                                    // the wrong views. The cast throws
                                                    // ClassCastException for a root that is not a
                                                    // ConstraintLayout.
                                                    return new CodeChallengeBinding((ConstraintLayout) view, backButton,
                                                            codeInput, codeInputWrapper, subtitleText, titleText, submitButton, retryIcon,
                                                            retryText, retryView, codeShimmer, retryShimmer);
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
        // Runs after any null lookup; for example, if the retry view and both shimmers are
        // missing, id is R.id.ypayRetryView, the first of them checked, and its resource name ends
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
