/*
 * Carries out navigation commands on a NavController. onItemsLoaded passes each command in order
 * to handleCommand, which picks a handler by command type and then records the command. The
 * screen-pushing handlers build a ScreenNavigator for the route, navigate, and then copy the
 * route's arguments into the saved-state handle of the entry that is current after navigating.
 * Subclasses supply the default result used when back cannot pop, and they decide how a result
 * ends the flow. The volatile last command and last local entry are kept so that a repeated local
 * navigation is dropped.
 */
package app.navigation2

import android.os.Parcelable
import androidx.core.net.toUri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import app.navigation4.FullscreenNavOptionsFunction
import app.navigation4.ScreenNavigator

/**
 * Универсальный навигатор
 */
internal abstract class FullscreenNavigator(
    private val settings: FullscreenNavigatorSettings
) : CommandRouter {

    // guards
    @Volatile
    private var lastCommand: NavCommand? = null

    /**
     * The entry that became current after the last local navigation; it is compared by identity
     * with the current entry to detect a duplicate.
     */
    @Volatile
    private var lastLocalEntry: NavBackStackEntry? = null

    private fun handleCommand(command: NavCommand) {
        when (command) {
            is NavCommand.Back -> handleBack()

            is NavCommand.BackToScreen -> handleBackToScreen(command)
            is NavCommand.Finish<*> -> finishWithResult(result = command.result)
            is NavCommand.NavToGlobalScreen -> handleNavToGlobalScreen(command)
            is NavCommand.NavLocalScreen -> handleNavLocalScreen(command)
            is NavCommand.NewRootChain -> handleNewRootChain(command)
            is NavCommand.RestartFlow -> handleRestartFlow(command)
        }
        // The command is recorded after its handler runs, so handleNavLocalScreen still compares
        // against the previous command. Every command type is recorded, so any other command in
        // between defeats the duplicate check.
        lastCommand = command
    }

    private fun handleBack() {
        // popBackStack returns false when nothing could be popped, for example at the start
        // destination, and the flow then finishes with the subclass's default result.
        if (!settings.navController.popBackStack()) {
            finishWithDefault()
        }
    }

    private fun handleBackToScreen(command: NavCommand.BackToScreen) {
        // Searches from the top of the back stack for the newest entry whose destination accepts
        // the link as a deep-link URI.
        val entry = settings.navController.currentBackStack.value
            .findLast { it.destination.hasDeepLink(command.rootLink.toUri()) }
        // With no match the stack is left unchanged; otherwise everything above the entry is
        // popped and the entry stays on top, because inclusive is false.
        if (entry != null) {
            // popBackStack(destinationId, inclusive)
            settings.navController.popBackStack(destinationId = entry.destination.id, inclusive = false)
        }
    }

    /**
     * Walks parent links up from the controller's graph until a graph has no parent, for example
     * nested graph, then its parent, then the root.
     */
    private fun getRootGraph(): NavGraph? {
        var graphNav: NavGraph? = settings.navController.graph
        while (graphNav?.parent != null) {
            graphNav = graphNav.parent
        }
        return graphNav
    }

    private fun handleNavToGlobalScreen(command: NavCommand.NavToGlobalScreen) {
        val navigator = ScreenNavigator(screenRoute = command.screenRoute, FullscreenNavOptionsFunction)
        navigator.navigate(navController = settings.navController)

        // Устанавливаем navArguments в Handle следующего экрана
        val rootBackStackEntry = settings.navController.currentBackStackEntry
        rootBackStackEntry?.savedStateHandle?.let { navigator.copyArgumentsToHandle(savedStateHandle = it) }
    }

    private fun handleNavLocalScreen(command: NavCommand.NavLocalScreen) {
        val navigator = ScreenNavigator(screenRoute = command.screenRoute, FullscreenNavOptionsFunction)

        // Data-class equality on screenRoute: repeating the previous local navigation is dropped
        // while its entry is still current, so the same screen is not pushed twice.
        if (command == lastCommand && settings.navController.currentBackStackEntry === lastLocalEntry) return

        navigator.navigate(navController = settings.navController)

        // Устанавливаем navArguments в Handle следующего экрана
        val rootBackStackEntry = settings.navController.currentBackStackEntry
        rootBackStackEntry?.savedStateHandle?.let { navigator.copyArgumentsToHandle(savedStateHandle = it) }
        // This is stored only after a real navigation, so the duplicate check compares against the
        // entry that this push created.
        lastLocalEntry = rootBackStackEntry
    }

    private fun handleNewRootChain(command: NavCommand.NewRootChain) {
        // If no root graph is found nothing happens; otherwise the navigator gets the root graph's
        // id as rootDestId.
        getRootGraph()?.let { rootGraph ->
            val navigator = ScreenNavigator(screenRoute = command.screenRoute, FullscreenNavOptionsFunction)
            navigator.navigate(
                navController = settings.navController,
                rootDestId = rootGraph.id
            )

            // set navArguments into next screen Handle
            val rootBackStackEntry = settings.navController.currentBackStackEntry
            rootBackStackEntry?.savedStateHandle?.let { navigator.copyArgumentsToHandle(savedStateHandle = it) }
        }
    }

    private fun finishWithDefault() {
        finishWithResult(result = createDefaultResult())
    }

    private fun handleRestartFlow(command: NavCommand.RestartFlow) {
        val navigator = ScreenNavigator(screenRoute = command.screenRoute, FullscreenNavOptionsFunction)

        // This is read before navigating: the parent graph of the current destination supplies
        // rootDestId, which is null when there is no current entry.
        val rootBackStackEntry = settings.navController.currentBackStackEntry
        navigator.navigate(
            navController = settings.navController,
            rootDestId = rootBackStackEntry?.destination?.parent?.id
        )

        // Устанавливаем navArguments в Handle следующего экрана
        val rootBackStackEntry2 = settings.navController.currentBackStackEntry
        rootBackStackEntry2?.savedStateHandle?.let { navigator.copyArgumentsToHandle(savedStateHandle = it) }
    }

    override fun onItemsLoaded(items: List<NavCommand>) {
        // Commands run one after another on the caller's thread, and a Back or Finish that ends
        // the flow does not stop the remaining commands in the list.
        items.forEach { handleCommand(command = it) }
    }

    /**
     * Назначить дефолтный результат навигации
     */
    protected abstract fun createDefaultResult(): Parcelable

    /**
     * Завершить поток с результатом навигации
     */
    protected abstract fun finishWithResult(result: Parcelable)
}
