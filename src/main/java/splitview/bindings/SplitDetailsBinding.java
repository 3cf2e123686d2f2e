/*
 * Holds typed references to the ten views of the split_details layout so callers avoid repeated
 * lookups. inflate adds the layout to a given parent and then calls bind on that parent. bind
 * looks up each required child by id in a fixed order. It either builds the binding with all of
 * them or throws, naming the first id it could not find. The parent passed to inflate becomes the
 * root returned by getRoot.
 */
package splitview.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.feature.splitview.parts.progress.SplitProgressView;

import splitview.SplitViewIds;
import splitview.SplitViewLayouts;

public final class SplitDetailsBinding implements ViewBinding {
    /**
     * The view whose children were searched; for a binding made by inflate this is the parent, not
     * a view from the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    /**
     * ConstraintLayout barriers are bound like any other child, so a layout without them fails
     * bind even though barriers draw nothing.
     */
    @NonNull
    public final Barrier startBarrier;

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final SplitProgressView progressView;

    @NonNull
    public final ImageView iconView;

    private SplitDetailsBinding(@NonNull final View rootView,
                                    @NonNull final TextView primaryLabel,
                                    @NonNull final TextView secondaryLabel,
                                    @NonNull final Barrier startBarrier,
                                    @NonNull final Barrier endBarrier,
                                    @NonNull final View dividerView,
                                    @NonNull final TextView valueText,
                                    @NonNull final View spacerView,
                                    @NonNull final TextView captionText,
                                    @NonNull final SplitProgressView progressView,
                                    @NonNull final ImageView iconView) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.spacerView = spacerView;
        this.captionText = captionText;
        this.progressView = progressView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitDetailsBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @NonNull final ViewGroup parent) {
        // The two-argument inflate attaches the layout only when the parent is non-null, and bind
        // then searches the parent. A null parent is therefore rejected up front with this
        // exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // After this call the layout's views are children of parent; the returned view is not
        // needed because bind starts from parent.
        inflater.inflate(SplitViewLayouts.split_details, parent);
        return bind(parent);
    }

    @NonNull
    public static SplitDetailsBinding bind(@NonNull final View rootView) {
        // id always holds the last id looked up, so when the block is left early it names the view
        // that was missing.
        int id;
        // Each lookup runs only if all earlier ones succeeded, so the order of the checks decides
        // which id is reported when several views are absent. For example, if both value_text and
        // icon_view are missing, the error names value_text.
        missingId: {
            id = SplitViewIds.primary_label;
            // findChildViewById returns null when no matching view is found, which drives the
            // break statements below.
            final TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);

            if (primaryLabel != null) {
                id = SplitViewIds.secondary_label;
                final TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);

                if (secondaryLabel != null) {
                    id = SplitViewIds.start_barrier;
                    final Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);

                    if (startBarrier != null) {
                        id = SplitViewIds.end_barrier;
                        final Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);

                        if (endBarrier != null) {
                            id = SplitViewIds.divider_view;
                            final View dividerView = ViewBindings.findChildViewById(rootView, id);

                            if (dividerView != null) {
                                id = SplitViewIds.value_text;
                                final TextView valueText = ViewBindings.findChildViewById(rootView, id);

                                if (valueText != null) {
                                    id = SplitViewIds.spacer_view;
                                    final View spacerView = ViewBindings.findChildViewById(rootView, id);

                                    if (spacerView != null) {
                                        id = SplitViewIds.caption_text;
                                        final TextView captionText = ViewBindings.findChildViewById(rootView, id);

                                        if (captionText != null) {
                                            id = SplitViewIds.progress_view;
                                            final SplitProgressView progressView = ViewBindings.findChildViewById(rootView, id);

                                            if (progressView != null) {
                                                id = SplitViewIds.icon_view;
                                                final ImageView iconView = ViewBindings.findChildViewById(rootView, id);

                                                if (iconView != null) {
                                                    // Reached only when all ten lookups returned
                                                    // non-null views, which is what lets every field be
                                                    // marked NonNull.
                                                    return new SplitDetailsBinding(rootView, primaryLabel, secondaryLabel, startBarrier, endBarrier, dividerView, valueText, spacerView, captionText, progressView, iconView);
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
                break missingId;
            }
            break missingId;
        }

        // getResourceName turns the numeric id into its resource name for the message; this call
        // can itself throw if the id has no resource entry.
        final String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException, not a custom exception, so callers
        // catching failures must expect that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
