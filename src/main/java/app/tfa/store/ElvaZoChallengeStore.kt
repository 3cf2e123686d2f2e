/*
 * View model for a challenge error screen whose initial SealedVariant depends on whether
 * ElvaZoChallengeFailedCache reports a failure; its button action navigates back through the
 * router.
 */
package app.tfa.store

import app.core.variants.SealedVariant
import app.navigation2.ResultNavigator
import cache.ElvaZoChallengeFailedCache
import mvibase.RoutedViewModel
import store.StoreContexts
import viewmodel.ViewModelCreator

class ElvaZoChallengeStore(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    elvaZoChallengeFailedCache: ElvaZoChallengeFailedCache,
) : RoutedViewModel<SealedVariant, Unit>(
        initialState = resolveInitialState(
            elvaZoChallengeFailedCache.hasFailed(),
        ),
        storeConfig = storeConfig,
        router = router,
    ) {
    /** Either button of the split error closes it. */
    fun onButtonClicked() = goBack()

    interface ElvaZoChallengeStoreFactory : ViewModelCreator.ViewModelSupplier<ElvaZoChallengeStore>

    private companion object {
        // hasFailed() is read once, at construction: true gives SecondOption, false gives
        // FirstOption.
        private fun resolveInitialState(challengeFailed: Boolean): SealedVariant =
            if (challengeFailed) SealedVariant.SecondOption else SealedVariant.FirstOption
    }
}
