/*
 * Checks the bottom sheet's routing without showing any screen. sheetNavController inflates the
 * sheet's graph on a controller whose fragment and dialog navigators only record destinations, and
 * nests the payment graph and the DataSourceC, DataSourceD and DataSourceF graphs in it.
 * BottomSheetCommandExecutor then applies commands to that controller, and the tests read its back
 * stack. The last test instead uses a real activity and sheet: a result from BottomSheetRouterImpl
 * is relayed through the executor's callback into the activity's fragment manager.
 */
package app.navigation

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.concurrency.AppScopes
import app.navigation.bottomsheet.BottomSheetCommand
import app.navigation.bottomsheet.BottomSheetCommandExecutor
import app.navigation.bottomsheet.BottomSheetNavigatorSettings
import app.navigation.bottomsheet.BottomSheetRouterImpl
import app.navigation5.setBottomSheetResultListener
import app.res.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import datasources.DataSourceC
import datasources.DataSourceD
import datasources.DataSourceE
import datasources.DataSourceF
import datasources.DataSourceG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    /** Records destinations instead of showing fragments, which need a fragment manager. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        /**
         * Navigator's default navigate returns the destination as given, so the controller keeps
         * its back stack while nothing is drawn.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * The names must match the graph XML's fragment and dialog tags, since the inflater looks
     * navigators up by tag name and fails on one it lacks.
     */
    @Navigator.Name("dialog")
    private class Dialogs : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val scopes = object : AppScopes {
        // MainScope dispatches on Dispatchers.Main, which under Robolectric is the main looper the
        // result test idles.
        override val mainScope: CoroutineScope = MainScope()
        override val appScope: CoroutineScope = MainScope()
    }

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, so views and sheet dialogs are inflated
        // with it.
        controller.get().setTheme(R.style.Theme_YPay)
        return controller.setup().get()
    }

    /** The sheet's graph as its NavigationRouter builds it, with the payment graph and the feature graphs nested. */
    private fun sheetNavController(host: AppCompatActivity = activity()): NavController {
        val navController = NavHostController(host)
        navController.setLifecycleOwner(host)
        // The view model store backs each back stack entry's savedStateHandle, which the argument
        // check reads.
        navController.setViewModelStore(host.viewModelStore)
        navController.navigatorProvider.addNavigator(Screens())
        navController.navigatorProvider.addNavigator(Dialogs())
        val root = navController.navInflater.inflate(R.navigation.nav_graph)
        root.addDestination(navController.navInflater.inflate(com.yandex.pay.inapps.R.navigation.ypay_payment_graph))
        listOf(DataSourceC(), DataSourceD(), DataSourceF()).forEach { root.addDestination(it.buildGraph(navController)) }
        // Setting the graph navigates to its start destination, so it comes only after every
        // nested graph is added.
        navController.graph = root
        return navController
    }

    private fun executor(navController: NavController, sheet: () -> BottomSheetDialogFragment, onResult: (BottomSheetResult) -> Unit = {}) =
        BottomSheetCommandExecutor(BottomSheetNavigatorSettings(0, navController, sheet, onResult))

    @Test
    fun eachRouteOpensItsDestinationWithItsArguments() {
        val navController = sheetNavController()
        val executor = executor(navController, { BottomSheetDialogFragment() })
        val expected = mapOf(
            DataSourceC().routeTo("https://example.org/terms") to R.id.ypay_external_link_fragment,
            DataSourceD().applyRequest(ScreenRoute("yandex-pay://payment/bank-selection")) to R.id.ypay_bottom_sheet_nav_fragment,
            DataSourceE().createRoute() to com.yandex.pay.inapps.R.id.ypay_loginonboardingfragment,
            DataSourceF().createRequest() to R.id.ypay_wizard_settings_fragment,
            DataSourceG().createFeatureRoute() to com.yandex.pay.inapps.R.id.ypay_addbillingcontactfragment,
        )
        // Each route is applied on top of the last one, and its route string is the assertion
        // message, naming the route that missed.
        expected.forEach { (route, destinationId) ->
            executor.onItemsLoaded(listOf(BottomSheetCommand.NavToGlobalScreen(route)))
            assertEquals(route.route, destinationId, navController.currentDestination?.id)
        }
        executor.onItemsLoaded(listOf(BottomSheetCommand.NavToGlobalScreen(DataSourceC().routeTo("https://example.org/terms"))))
        // Opening the terms route again shows its link reaching the new back stack entry's saved
        // state under "url".
        assertEquals("https://example.org/terms", navController.currentBackStackEntry?.savedStateHandle?.get<String>("url"))
    }

    @Test
    fun backToScreenPopsToTheEntryOfThatRoute() {
        val navController = sheetNavController()
        val executor = executor(navController, { BottomSheetDialogFragment() })
        val login = DataSourceE().createRoute()
        executor.onItemsLoaded(listOf(login, DataSourceF().createRequest(), DataSourceC().routeTo("x")).map { BottomSheetCommand.NavToGlobalScreen(it) })
        // With the login route at the bottom and DataSourceF's and DataSourceC's routes on top,
        // going back to the login route must pop both later entries.
        executor.onItemsLoaded(listOf(BottomSheetCommand.BackToScreen(login.route)))
        assertEquals(com.yandex.pay.inapps.R.id.ypay_loginonboardingfragment, navController.currentDestination?.id)
    }

    /** The asker listens on the fragment manager that the sheet's container relays results to. */
    class Asker : Fragment() {
        val results = mutableListOf<BottomSheetResult>()
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Registered in onCreate, so the asker must be added before any result is dispatched.
            setBottomSheetResultListener { results += it }
        }
    }

    @Test
    fun sheetResultReachesTheFragmentThatAskedAndTheSheetCloses() {
        val activity = activity()
        val asker = Asker()
        val sheet = BottomSheetDialogFragment()
        // Both fragments sit in the activity's fragment manager, the one that setFragmentResult on
        // the sheet posts to, which is how the result reaches the asker.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, asker).commitNow()
        activity.supportFragmentManager.beginTransaction().add(sheet, "sheet").commitNow()
        val router = BottomSheetRouterImpl(scopes)
        router.attach(executor(sheetNavController(activity), { sheet }) { result ->
            sheet.setFragmentResult("REQUEST_KEY", bundleOf("BUNDLE_RESULT_KEY" to result))
        })

        router.dispatchResult(SelectedBankIdResult.Selected("bank"))
        // Idling the main looper lets the work the dispatch posted there run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<BottomSheetResult>(SelectedBankIdResult.Selected("bank")), asker.results)
        // The sheet is no longer added once the result is delivered, so delivery also closes it.
        assertFalse(sheet.isAdded)
    }
}
