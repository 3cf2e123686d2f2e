/*
 * Turns each navigation request, from any thread, into a one-element NavCommand list and delivers
 * it on the main scope. While no CommandRouter is attached, the lists wait in pendingCommands.
 * attach hands them over in arrival order and then empties the queue, and detach makes later
 * requests queue again. The navigator field and the queue are touched only from main-thread code,
 * which keeps them consistent without locks.
 */
package app.navigation2

import android.os.Parcelable
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import app.concurrency.AppScopes
import app.navigation.NavigatorBinding
import app.navigation.ScreenRoute
import kotlinx.coroutines.launch

internal class FullscreenRouterImpl(
    private val coroutineScopes: AppScopes
) : ResultNavigator, NavigatorBinding<CommandRouter> {

    /**
     * Command batches waiting for a navigator, with one entry per request, oldest first.
     */
    private val pendingCommands = mutableListOf<List<NavCommand>>()
    private var navigator: CommandRouter? = null

    @AnyThread
    override fun sendResult(result: Parcelable) {
        executeCommands(listOf(NavCommand.Finish(result)))
    }

    @AnyThread
    override fun navigateToUrl(rootLink: String) {
        executeCommands(listOf(NavCommand.BackToScreen(rootLink)))
    }

    @AnyThread
    override fun navigateTo(screenRoute: ScreenRoute) {
        executeCommands(listOf(NavCommand.NavToGlobalScreen(screenRoute)))
    }

    @AnyThread
    override fun replaceWith(screenRoute: ScreenRoute) {
        executeCommands(listOf(NavCommand.NavLocalScreen(screenRoute)))
    }

    @AnyThread
    override fun clearAndNavigate(screenRoute: ScreenRoute) {
        executeCommands(listOf(NavCommand.NewRootChain(screenRoute)))
    }

    @AnyThread
    override fun navigateForResult(screenRoute: ScreenRoute) {
        executeCommands(listOf(NavCommand.RestartFlow(screenRoute)))
    }

    @AnyThread
    override fun goBack() {
        executeCommands(listOf(NavCommand.Back))
    }

    @MainThread
    override fun detach() {
        this.navigator = null
    }

    @MainThread
    override fun attach(navigator: CommandRouter) {
        this.navigator = navigator
        // navigator is already set here, so each replayed batch goes straight to it instead of
        // being queued again.
        pendingCommands.forEach { deliverCommands(commands = it) }
        pendingCommands.clear()
    }

    @AnyThread
    private fun executeCommands(commands: List<NavCommand>) {
        // Hopping to the main scope keeps navigator and pendingCommands single-threaded, whichever
        // thread the caller is on.
        coroutineScopes.mainScope.launch {
            deliverCommands(commands)
        }
    }

    /** Hands the commands to the attached navigator, or queues them until one attaches. */
    @MainThread
    private fun deliverCommands(commands: List<NavCommand>) {
        val navigator = navigator
        if (navigator != null) {
            navigator.onItemsLoaded(commands)
        } else {
            pendingCommands.add(commands)
        }
    }
}
