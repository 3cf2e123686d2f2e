/*
 * Binds the inner part of a card item: a LinearLayout with a bank logo, a second logo, a bank name
 * and card info. The class has no inflate method; CardItemBinding and PayCardItemBinding call bind
 * on their content child, and any missing view makes that outer bind fail too.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_item_payment_method_content, the texts and logos inside a saved card or SBP token item.
 */
public final class PaymentMethodContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageBankLogo;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TextView textBankName;

    @NonNull
    public final TextView textCardInfo;

    private PaymentMethodContentBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView imageBankLogo,
                                        @NonNull ImageView imageLogo,
                                        @NonNull TextView textBankName,
                                        @NonNull TextView textCardInfo) {
        this.rootView = rootView;
        this.imageBankLogo = imageBankLogo;
        this.imageLogo = imageLogo;
        this.textBankName = textBankName;
        this.textCardInfo = textCardInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodContentBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the exception names the first missing view. For
        // example, with both logos found and textBankName absent, the message names textBankName.
        int id;
        id = R.id.imageBankLogo;
        ImageView imageBankLogo = ViewBindings.findChildViewById(view, id);
        if (imageBankLogo != null) {
            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(view, id);
            if (imageLogo != null) {
                id = R.id.textBankName;
                TextView textBankName = ViewBindings.findChildViewById(view, id);
                if (textBankName != null) {
                    id = R.id.textCardInfo;
                    TextView textCardInfo = ViewBindings.findChildViewById(view, id);
                    if (textCardInfo != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new PaymentMethodContentBinding((LinearLayout) view, imageBankLogo, imageLogo, textBankName, textCardInfo);
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
