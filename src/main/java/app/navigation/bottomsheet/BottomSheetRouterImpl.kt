/*
 * Turns router calls into BottomSheetCommand lists and hands them to the attached
 * BottomSheetNavigator from the main scope. While no navigator is attached, each list is queued
 * and replayed in arrival order on the next attach, so calls made before the sheet exists, or
 * between detach and attach, are kept.
 */
package app.navigation.bottomsheet

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import app.concurrency.AppScopes
import app.navigation.NavigatorBinding
import app.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import kotlinx.coroutines.launch

class BottomSheetRouterImpl(
    private val coroutineScopes: AppScopes,
) : BottomSheetRouter,
    NavigatorBinding<BottomSheetNavigator> {
    private var navigator: BottomSheetNavigator? = null
    /**
     * One entry per router call; each list stays whole, so a multi-command call is replayed as a
     * single batch.
     */
    private val pendingCommands = mutableListOf<List<BottomSheetCommand>>()

    @MainThread
    private fun dispatchCommands(commands: List<BottomSheetCommand>) {
        val nav = navigator
        if (nav != null) {
            nav.onItemsLoaded(commands)
        } else {
            pendingCommands.add(commands)
        }
    }

    @AnyThread
    private fun executeCommands(commands: List<BottomSheetCommand>) {
        // Launches on coroutineScopes.mainScope so the @MainThread dispatchCommands does not run
        // on the caller's thread.
        coroutineScopes.mainScope.launch {
            dispatchCommands(commands)
        }
    }

    override fun dispatchResult(result: BottomSheetResult) {
        // Result first, then CloseSheet, in one list so the executor runs them back to back in
        // that order.
        executeCommands(
            commands =
                listOf(
                    BottomSheetCommand.DispatchResult(result),
                    BottomSheetCommand.CloseSheet,
                ),
        )
    }

    @AnyThread
    override fun navigateTo(screenRoute: ScreenRoute) {
        executeCommands(
            commands =
                listOf(
                    BottomSheetCommand.NavToGlobalScreen(
                        screenRoute = screenRoute,
                    ),
                ),
        )
    }

    @AnyThread
    override fun replaceWith(screenRoute: ScreenRoute) {
        executeCommands(
            commands =
                listOf(
                    BottomSheetCommand.NavLocalScreen(
                        screenRoute = screenRoute,
                    ),
                ),
        )
    }

    @AnyThread
    override fun clearAndNavigate(screenRoute: ScreenRoute) {
        executeCommands(
            commands =
                listOf(
                    BottomSheetCommand.NewRootChain(
                        screenRoute = screenRoute,
                    ),
                ),
        )
    }

    @AnyThread
    override fun navigateToUrl(destination: String) {
        // The destination string becomes the deep link searched for in the back stack; nothing is
        // popped when no entry matches.
        executeCommands(commands = listOf(BottomSheetCommand.BackToScreen(rootLink = destination)))
    }

    @AnyThread
    override fun navigateForResult(screenRoute: ScreenRoute) {
        executeCommands(commands = listOf(BottomSheetCommand.RestartFlow(screenRoute = screenRoute)))
    }

    @AnyThread
    override fun goBack() {
        executeCommands(commands = listOf(BottomSheetCommand.GoBack))
    }

    @MainThread
    override fun detach() {
        // Later commands are queued until attach is called again.
        navigator = null
    }

    @AnyThread
    override fun dismiss() {
        executeCommands(commands = listOf(BottomSheetCommand.CloseSheet))
    }

    @MainThread
    override fun attach(navigator: BottomSheetNavigator) {
        this.navigator = navigator
        // navigator is set before the replay, so each queued list goes straight to it instead of
        // back into pendingCommands while that list is being iterated.
        pendingCommands.forEach {
            dispatchCommands(commands = it)
        }
        pendingCommands.clear()
    }
}
