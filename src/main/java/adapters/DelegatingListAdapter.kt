package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * ListAdapter that hands view type lookup, binding and view holder creation
 * for its current list to a manager of adapter delegates.
 * Uses DiffUtil through the given item callback.
 */
open class DelegatingListAdapter<TItem>(
    vararg delegates: AdapterDelegate<List<TItem>>, diffCallback: DiffUtil.ItemCallback<TItem>
) : ListAdapter<TItem,RecyclerView.ViewHolder>(diffCallback) {

    private val delegatesManager = AdapterDelegatesManager(*delegates)
    private val delegates = delegates.asList()

    override fun getItemViewType(position: Int): Int {
        // Reads currentList, so the lookup follows the list last committed to ListAdapter.
        return delegatesManager.getItemViewType(currentList, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(currentList, position, holder)
    }

    /**
     * viewType comes from getItemViewType, so both must use the same delegates manager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
