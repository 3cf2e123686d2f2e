/*
 * Binds the two views of the split_progress layout, a SplitProgressView and a TextView, for direct
 * access. inflate adds the layout to the given parent and binds against that parent. bind fails
 * with a NullPointerException naming the first required id that is absent.
 */
package splitview.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.feature.splitview.parts.progress.SplitProgressView;

import splitview.SplitViewIds;
import splitview.SplitViewLayouts;

public final class SplitProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SplitProgressView progressView;

    @NonNull
    public final TextView captionText;

    private SplitProgressBinding(@NonNull final View rootView,
                                     @NonNull final SplitProgressView progressView,
                                     @NonNull final TextView captionText) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitProgressBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @NonNull final ViewGroup parent) {
        // Refuses a null parent, since inflate would then not attach the views and bind would have
        // nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(SplitViewLayouts.split_progress, parent);
        return bind(parent);
    }

    @NonNull
    public static SplitProgressBinding bind(@NonNull final View rootView) {
        int id;
        // If progress_view is missing, id still holds it when the block exits, so the message
        // names progress_view rather than the caption's id.
        missingId: {
            id = SplitViewIds.progress_view;
            final SplitProgressView progressView = ViewBindings.findChildViewById(rootView, id);

            if (progressView != null) {
                id = SplitViewIds.title_text;
                // The captionText field is looked up under the title_text id, so the layout must
                // declare its caption with that id.
                final TextView captionText = ViewBindings.findChildViewById(rootView, id);

                if (captionText != null) {
                    return new SplitProgressBinding(rootView, progressView, captionText);
                }
                break missingId;
            }
            break missingId;
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
