/*
 * Base for item views in AnimatedListLayout: a subclass binds a state and builds the Animator
 * played when its item is added, updated or removed.
 */
package app.splitview

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedConstraintLayout

abstract class AnimatedListItemView<TState : ListItemState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ScopedConstraintLayout(context, attrs, defStyleAttr) {
    abstract fun bind(state: TState)

    abstract fun createAnimator(state: TState, type: ItemAnimationType): Animator
}
