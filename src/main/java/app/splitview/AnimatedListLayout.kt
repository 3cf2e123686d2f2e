/*
 * Vertical layout that animates its children toward each new list of states, matching items by id.
 * Lists pass through a one-slot flow to a collector started once the view's coroutine scope
 * exists, which handles one list at a time. For each list it diffs against the current entries,
 * runs remove animators, rebuilds the children in the new order under a bounds transition, and
 * then plays add and update animators before it takes the next list.
 */
package app.splitview

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.AttrRes
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedLinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AnimatedListLayout<TState : ListItemState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
        ) : ScopedLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Entries currently shown, in display order; each pairs the latest state for an id with the
     * view that keeps showing that id across updates.
     */
    private var entries: List<ListEntry<TState>> = emptyList()
    /**
     * Replay 0 with one extra slot and DROP_OLDEST means tryEmit never fails: while an update is
     * animating only the newest pending list is kept, and lists emitted while nothing collects are
     * not stored.
     */
    private val stateFlow =
        MutableSharedFlow<List<TState>>(0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    init {
        orientation = VERTICAL
    }

    protected abstract fun createItemView(state: TState): AnimatedListItemView<TState>

    fun setStates(states: List<TState>) {
        stateFlow.tryEmit(states)
    }


    override fun onScopeCreated(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            stateFlow.collect {
                // collect runs this block sequentially, so the next list is diffed only after
                // applyStatesSuspend resumes.
                applyStatesSuspend(it)
            }
        }
    }

    /**
     * Suspends until the whole sequence for one list ends: remove animators, then the bounds
     * transition, then add and update animators.
     */
    private suspend fun applyStatesSuspend(states: List<TState>): Unit {
        suspendCancellableCoroutine<Unit> { cont ->
            val diff = computeDiff(states)
            val animators = buildAnimators(diff)
            val newEntries = diff.newEntries + diff.updatedEntries
            // Orders kept and new entries by the incoming list; e.g. entries [a, b] and states [b,
            // c] give newItems [b, c], with a removed.
            val newItems = states.mapNotNull { state ->
                newEntries.find {it.state.id == state.id}
            }
            // By now each removed view has been detached by its own animator's end callback, so
            // the children can be rebuilt in the new order.
            animators.removeAnimator.doOnEnd {
                val transition = ChangeBounds()
                // remove all views
                removeAllViews()
                newItems.forEach {
                    addView(it.view)
                }
                // Updated views are transition targets only when nothing was removed; otherwise
                // only this layout itself is targeted.
                if (diff.removedEntries.isEmpty()) {
                    diff.updatedEntries.forEach {
                        transition.addTarget(it.view)
                    }
                }
                transition.doOnTransitionEnd {
                    // Resuming only after add and update animators end is what holds the collector
                    // on this list.
                    animators.updateAnimator.doOnEnd {
                        // on cancellation, lay out and bind the final entries directly
                        cont.resume(Unit) {
                            addEntryViews(newItems)
                        }
                    }
                    animators.updateAnimator.start()
                }
                transition.addTarget(this)
                transition.duration = 250
                transition.interpolator = LinearInterpolator()
                TransitionManager.beginDelayedTransition(this, transition)
            }
            animators.removeAnimator.start()
            // Assigned as soon as the remove animators start, so the next diff compares against
            // this list's entries.
            this.entries = newItems
        }
    }

    /**
     * Returns one set playing add and update animators together at 300 ms each and one set playing
     * remove animators, whose own 250 ms duration overrides theirs; the update set goes first to
     * match AnimatorPair's parameter order.
     */
    private fun buildAnimators(diff: EntryDiff): AnimatorPair {
        val removeAnimators = diff.removedEntries.map {
            it.view.createAnimator(
                it.state,
                ItemAnimationType.REMOVE
            ).doOnEnd {
                // Detaches each removed view as soon as its own animator ends.
                removeView(it.view)
            }
        }
        val addAnimators = diff.newEntries.map {
            it.view.createAnimator(
                it.state,
                ItemAnimationType.ADD
            ).apply {
                duration = 300
            }
        }
        val updateAnimators = diff.updatedEntries.map {
            it.view.createAnimator(
                it.state,
                ItemAnimationType.UPDATE
            ).apply {
                duration = 300
            }
        }
        return AnimatorPair(
            AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playTogether(addAnimators + updateAnimators)
            },
            AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playTogether(removeAnimators)
                duration = 250
            }
        )
    }

    /**
     * Matches by id against current entries: new ids get fresh views, missing ids are removed, and
     * kept ids reuse their view with the new state; an empty list removes every entry.
     */
    private fun computeDiff(
        states: List<TState>
    ): EntryDiff {
        val newStates = states.filter { state ->
            entries.none { it.state.id == state.id }
        }
        val newEntries = newStates.map { state ->
            createItemView(state).apply {
                id = View.generateViewId()
            }.let {
                ListEntry(state, it)
            }
        }
        val removedEntries = entries.filter { state ->
            states.none { it.id == state.state.id }
        }
        val updatedEntries = entries.mapNotNull { entry ->
            states.find { it.id == entry.state.id }?.let {
                entry.copy(state = it)
            }
        }
        return EntryDiff(
            newEntries = newEntries,
            updatedEntries = updatedEntries,
            removedEntries = removedEntries
        )
    }

    /**
     * Runs only on the cancellation path: replaces all children with the given entries and binds
     * each state directly, without animation.
     */
    private fun addEntryViews(list: List<ListEntry<TState>>) {
        removeAllViews()
        list.forEach {
            addView(it.view)
            it.view.bind(it.state)
        }
    }

    private data class ListEntry<TState: ListItemState>(
        val state: TState,
        val view: AnimatedListItemView<TState>
    )

    private inner class EntryDiff(
        val newEntries: List<ListEntry<TState>>,
        val updatedEntries: List<ListEntry<TState>>,
        val removedEntries: List<ListEntry<TState>>,
    )

    private inner class AnimatorPair(
        val updateAnimator: Animator,
        val removeAnimator: Animator
    )
}
