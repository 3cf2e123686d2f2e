/*
 * Binds a ConstraintLayout holding a MainButton, a primary text, a secondary text and an image;
 * BackButtonLayoutBinding uses it for its main button block. bind verifies every child before
 * constructing, so the public fields are always set, and it throws NullPointerException naming the
 * first missing ID.
 */
package pay.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.buttons.MainButton;

public final class MainButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton mainButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * iconView is looked up under the image ID, the same ID that ImageTextLayoutBinding stores as
   * logoView.
   */
  @NonNull
  public final ImageView iconView;

  private MainButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton mainButton, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainButtonLayoutBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = res.ViewIds.mainButton;
      MainButton mainButton = ViewBindings.findChildViewById(view, id);
      if (mainButton == null) {
        break missingId;
      }

      // The primaryText, secondaryText and image IDs are shared with ImageTextLayoutBinding.
      // Lookups only search below the view passed in, so the two nested blocks inside
      // BackButtonLayoutBinding each resolve to their own children.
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
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new MainButtonLayoutBinding((ConstraintLayout) view, mainButton, titleView,
          subtitleView, iconView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
