/*
 * Wraps the cashback entry row, whose root is itself the points view. The binding needs no child
 * lookups and exposes that view both as plusPointsView and through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.inapps.base.R;
import com.yandex.pay.inapps.core.widgets.view.YandexPlusPointsView;

/**
 * Binding of ypay_item_cashback_entry, the points one cashback entry brings; the row is its only view.
 */
public final class EntryItemBinding implements ViewBinding {
    @NonNull
    private final YandexPlusPointsView rootView;

    @NonNull
    public final YandexPlusPointsView plusPointsView;

    private EntryItemBinding(@NonNull YandexPlusPointsView rootView) {
        this.rootView = rootView;
        // Both fields alias one view object, so code may use whichever name it holds.
        this.plusPointsView = rootView;
    }

    @NonNull
    public static EntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ypay_item_cashback_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryItemBinding bind(@NonNull View view) {
        // bind only casts: a root of any other view class throws ClassCastException, and nothing
        // else is checked.
        return new EntryItemBinding((YandexPlusPointsView) view);
    }

    @Override
    @NonNull
    public YandexPlusPointsView getRoot() {
        return rootView;
    }
}
