/*
 * Base view model for splash screens: it loads data once and hands it to handleData no sooner than
 * MIN_PRELOADING_TIME after loading starts. It also keeps a preloading flag that the fragment sets
 * from its lifecycle, and subclasses read it through preloadingFlow. Subclasses supply loadData
 * and handleData.
 */
package splash

import app.navigation2.ResultNavigator
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mvibase.RoutedViewModel
import store.StoreContexts
import store.intent

abstract class BaseSplashViewModel<DATA>(
    storeConfig: StoreContexts,
    router: ResultNavigator
) : RoutedViewModel<SplashState, Any>(
    initialState = SplashState(),
    storeConfig = storeConfig,
    router = router
) {
    private companion object {
        const val MIN_PRELOADING_TIME = 400L // 0.4s of preloading
    }

    private val screenName = "summary"

    private val preloadingState = MutableStateFlow(false)
    /**
     * Read-only view, so only showPreloading and hidePreloading change the flag.
     */
    protected val preloadingFlow: StateFlow<Boolean> = preloadingState

    init {
        initViewModel()
    }

    private fun initViewModel() {
        intent {
            coroutineScope {
                // The load and the minimum delay run at the same time inside coroutineScope, so if
                // loadData throws, the delay is cancelled along with it.
                val preloading = async { loadData() }
                val minPreloadingTime = async { delay(MIN_PRELOADING_TIME) }
                // Waits for both tasks, so handleData starts at the later of the two: a 150 ms
                // load still waits until 400 ms, and a 700 ms load goes on at 700 ms.
                handleData(preloading.await().also { minPreloadingTime.await() })
            }
        }
    }

    fun hidePreloading() {
        preloadingState.value = false
    }

    fun showPreloading() {
        preloadingState.value = true
    }

    /**
     * Process loaded data.
     */
    protected abstract suspend fun handleData(data: DATA)

    /**
     * Load data.
     * Will be run with [MIN_PRELOADING_TIME].
     */
    protected abstract suspend fun loadData(): DATA
}
