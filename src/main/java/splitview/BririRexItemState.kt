/*
 * List item model wrapping one plan and its split view state. Its identity comes from the plan id,
 * and equality is hand-written over all three fields.
 */
package splitview

import app.splitview.ListItemState
import split.BririRex
import split.SplitViewState

class BririRexItemState(
    val plan: BririRex,
    val splitViewState: SplitViewState,
    private val nestedPlansCount: Int,
) : ListItemState {

    override val id: String
        get() = plan.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BririRexItemState) return false

        return plan == other.plan &&
                splitViewState == other.splitViewState &&
                nestedPlansCount == other.nestedPlansCount
    }

    /**
     * Combines the same three fields that equals compares, with multiplier 31, so equal items hash
     * alike. The private nestedPlansCount also counts.
     */
    override fun hashCode(): Int {
        var result = plan.hashCode()
        result = 31 * result + splitViewState.hashCode()
        result = 31 * result + nestedPlansCount
        return result
    }

    override fun toString(): String {
        return "BririRexItemState(plan=$plan, splitViewState=$splitViewState, nestedPlansCount=$nestedPlansCount)"
    }
}
