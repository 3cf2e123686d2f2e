/*
 * Holds typed references to the views of a ConstraintLayout that contains a back button, a main
 * button block, a card block and a title. bind looks up each child by ID under the given view and
 * binds the two nested blocks through MainButtonLayoutBinding.bind and
 * ImageTextLayoutBinding.bind. Only after all of that does it build the object, so every public
 * field is non-null once bind returns.
 */
package pay.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.inapps.core.widgets.buttons.BackButtonView;

public final class BackButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView backButton;

  @NonNull
  public final MainButtonLayoutBinding mainButtonBinding;

  @NonNull
  public final ImageTextLayoutBinding cardBinding;

  @NonNull
  public final TextView titleView;

  private BackButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView backButton, @NonNull MainButtonLayoutBinding mainButtonBinding,
      @NonNull ImageTextLayoutBinding cardBinding, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mainButtonBinding = mainButtonBinding;
    this.cardBinding = cardBinding;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonLayoutBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID in id before searching. The first failed lookup breaks out of this
    // block with id still naming the missing view, and the code after the block turns that ID into
    // the error message.
    missingId: {
      id = res.ViewIds.backButton;
      BackButtonView backButton = ViewBindings.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      id = res.ViewIds.mainButtonLayout;
      View mainButtonBinding = ViewBindings.findChildViewById(view, id);
      if (mainButtonBinding == null) {
        break missingId;
      }
      // A nested bind can throw on its own if the included layout lacks one of its required
      // children, so a failure there surfaces before the card or title are even checked.
      MainButtonLayoutBinding binding_mainButtonBinding = MainButtonLayoutBinding.bind(mainButtonBinding);

      id = res.ViewIds.cardLayout;
      View cardBinding = ViewBindings.findChildViewById(view, id);
      if (cardBinding == null) {
        break missingId;
      }
      ImageTextLayoutBinding binding_cardBinding = ImageTextLayoutBinding.bind(cardBinding);

      id = res.ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new BackButtonLayoutBinding((ConstraintLayout) view, backButton, binding_mainButtonBinding, binding_cardBinding, titleView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
