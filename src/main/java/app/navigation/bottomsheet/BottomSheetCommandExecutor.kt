/*
 * Carries out bottom-sheet commands against the NavController and dialog fragment given in the
 * settings, running each list in order. Each navigation to a ScreenRoute follows the same
 * sequence: build a ScreenNavigator, navigate with shared-element extras, copy the route's
 * arguments into the new top entry's SavedStateHandle, then call onNavigated. Building those
 * extras pins the sheet container to its current height, and popping back to a deep link restores
 * WRAP_CONTENT.
 */
package app.navigation.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.navigation4.BottomSheetNavOptionsFunction
import app.navigation4.ScreenNavigator

class BottomSheetCommandExecutor(
    private val settings: BottomSheetNavigatorSettings,
) : BottomSheetNavigator {
    /**
     * Commands run synchronously in list order, so in a DispatchResult-then-CloseSheet batch the
     * result handler runs before the dialog is dismissed.
     */
    override fun onItemsLoaded(commands: List<BottomSheetCommand>) {
        commands.forEach { command -> dispatch(command) }
    }

    private fun dispatch(command: BottomSheetCommand) {
        when (command) {
            is BottomSheetCommand.GoBack -> {
                handleBack()
            }

            is BottomSheetCommand.CloseSheet -> {
                dismissSheet()
            }

            is BottomSheetCommand.BackToScreen -> {
                popBackStackToLink(command)
            }

            is BottomSheetCommand.NavToGlobalScreen -> {
                navigateToGlobalScreen(command)
            }

            is BottomSheetCommand.NavLocalScreen -> {
                navigateToLocalScreen(command)
            }

            is BottomSheetCommand.NewRootChain -> {
                replaceRootChain(command)
            }

            is BottomSheetCommand.RestartFlow -> {
                restartFlow(command)
            }

            is BottomSheetCommand.DispatchResult -> {
                dispatchResult(command)
            }
        }
    }

    private fun handleBack() {
        // popBackStack returns false when it popped nothing, and then the whole sheet is dismissed
        // instead.
        if (!settings.navController.popBackStack()) {
            closeSheet()
        }
    }

    private fun popBackStackToLink(command: BottomSheetCommand.BackToScreen) {
        // Undoes the fixed height set by createTransitionExtras, even when no entry matches below.
        resetSheetHeight()
        // Searches from the top of the stack down, so the most recent entry whose destination has
        // a matching deep link wins; with no match nothing is popped.
        val match = settings.navController
            .currentBackStack.value
            .reversed()
            .firstOrNull { entry ->
                entry.destination.hasDeepLink(command.rootLink.toUri())
            }
        match?.let {
            // Passing false keeps the matched entry on top of the stack.
            settings.navController.popBackStack(
                it.destination.id,
                false,
            )
        }
    }

    private fun dismissSheet() {
        settings.navFragmentResolver().dismiss()
    }

    private fun dispatchResult(command: BottomSheetCommand.DispatchResult) {
        settings.resultDispatcher(command.bottomSheetResult)
    }

    /**
     * Walks parent links up from the current graph and returns the outermost one.
     */
    private fun findRootGraph(): NavGraph? {
        var graph: NavGraph? = settings.navController.graph
        while (graph?.parent != null) {
            graph = graph.parent
        }

        return graph
    }

    private fun navigateToGlobalScreen(command: BottomSheetCommand.NavToGlobalScreen) {
        val navigator = ScreenNavigator(
            screenRoute = command.screenRoute,
            navOptionsFunction = BottomSheetNavOptionsFunction,
        )
        navigator.navigate(
            navController = settings.navController,
            extras = createTransitionExtras(),
        )
        // Arguments are copied after navigate(), so they go to the entry currentBackStackEntry holds at that
        // point. Nothing is copied when that entry or its handle is null.
        settings.navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            navigator.copyArgumentsToHandle(savedStateHandle)
        }
        navigator.onNavigated(settings.navController)
    }

    private fun navigateToLocalScreen(command: BottomSheetCommand.NavLocalScreen) {
        val navigator = ScreenNavigator(
            screenRoute = command.screenRoute,
            navOptionsFunction = BottomSheetNavOptionsFunction,
        )
        createTransitionExtras()
        navigator.navigate(
            navController = settings.navController,
            extras = createTransitionExtras(),
        )
        settings.navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            navigator.copyArgumentsToHandle(savedStateHandle)
        }
        navigator.onNavigated(settings.navController)
    }

    private fun replaceRootChain(command: BottomSheetCommand.NewRootChain) {
        val rootGraph = findRootGraph()
        // Runs only when a root graph is found; its id goes to navigate as rootDestId.
        rootGraph?.let {
            val navigator = ScreenNavigator(
                screenRoute = command.screenRoute,
                navOptionsFunction = BottomSheetNavOptionsFunction,
            )
            navigator.navigate(
                navController = settings.navController,
                rootDestId = it.id,
                extras = createTransitionExtras(),
            )
            settings.navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                navigator.copyArgumentsToHandle(savedStateHandle)
            }
            navigator.onNavigated(settings.navController)
        }
    }

    private fun closeSheet() {
        dismissSheet()
    }

    /**
     * Sets the container back to WRAP_CONTENT so the sheet can resize to its content again; does
     * nothing when the fragment has no view or no view with bottomSheetContainerId.
     */
    private fun resetSheetHeight() {
        val view = settings.navFragmentResolver().view
            ?.findViewById<View>(settings.bottomSheetContainerId)
        view?.let { v ->
            val lp = v.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            v.layoutParams = lp
        }
    }

    private fun restartFlow(command: BottomSheetCommand.RestartFlow) {
        val navigator = ScreenNavigator(
            screenRoute = command.screenRoute,
            navOptionsFunction = BottomSheetNavOptionsFunction,
        )
        navigator.navigate(
            navController = settings.navController,
            rootDestId = settings.navController.currentBackStackEntry?.destination?.parent?.id,
            extras = createTransitionExtras(),
        )
        settings.navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            navigator.copyArgumentsToHandle(savedStateHandle)
        }
        navigator.onNavigated(settings.navController)
    }

    /**
     * Null when the dialog fragment has no view or the container id is not found. Otherwise it
     * maps the container to the shared-element name paymentTransition and, as a side effect, fixes
     * its layout height at its current height: a 640 px sheet stays 640 px through the transition
     * until resetSheetHeight sets WRAP_CONTENT again.
     */
    private fun createTransitionExtras(): FragmentNavigator.Extras? = settings.navFragmentResolver().view?.findViewById<View>(settings.bottomSheetContainerId)?.let {
        val extras = FragmentNavigatorExtras(it to "paymentTransition")
        val lp = it.layoutParams
        lp.height = it.height
        it.layoutParams = lp
        extras
    }

    companion object
}
