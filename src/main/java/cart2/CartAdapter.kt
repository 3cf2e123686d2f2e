/*
 * List adapter that renders cart rows through the item and footer delegates of CartDelegates.
 */
package cart2

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CartAdapter : ListDelegationAdapter<List<Any>>(
    CartDelegates.itemDelegate(),
    CartDelegates.footerDelegate()
) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<Any>?) {
        this.items = items
        // Each new list redraws every row, since no diff is computed between old and new items.
        notifyDataSetChanged()
    }
}
