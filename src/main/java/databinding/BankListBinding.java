/*
 * Binds a LinearLayout root holding a title and a RecyclerView. inflate creates the root and
 * passes it to bind, which looks up each child and fails on the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Binding of ypay_item_bank_list, a titled group of banks in the bank choice.
 */
public final class BankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recycler;

    private BankListBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.title = title;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ypay_item_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankListBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so the exception names the first view that is
        // missing. For example, with title found and recycler absent, the message names recycler.
        int id;
        id = R.id.title;
        // findChildViewById searches below the given view, not the view itself.
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
                return new BankListBinding((LinearLayout) view, title, recycler);
            }
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
