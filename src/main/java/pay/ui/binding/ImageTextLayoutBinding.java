/*
 * Wraps a ConstraintLayout holding an icon, two text lines and a second image. bind checks that
 * all four exist before exposing them as non-null fields, and a missing one throws
 * NullPointerException naming its resource ID.
 */
package pay.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * titleView and subtitleView are found under the IDs primaryText and secondaryText, and logoView
   * below is found under image.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView logoView;

  private ImageTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextLayoutBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order icon, primaryText, secondaryText, image, and only the first missing
    // ID is reported: if both secondaryText and image are absent, the message names secondaryText.
    missingId: {
      id = res.ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = res.ViewIds.primaryText;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = res.ViewIds.secondaryText;
      TextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = res.ViewIds.image;
      ImageView logoView = ViewBindings.findChildViewById(view, id);
      if (logoView == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout.
      return new ImageTextLayoutBinding((ConstraintLayout) view, iconView, titleView, subtitleView,
          logoView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
