/*
 * Loading-screen view model base that starts from a default LoadingState and, from construction
 * on, keeps avatarDrawable in step with each user details value the use case emits.
 */
package ui.loading

import app.core2.toFlow
import app.navigation.ScreenRouter
import app.usecase.user.GetUserDetailsUseCase
import mvibase.RoutedViewModel
import store.StoreContexts as StoreConfig
import store.intent
import store.reduce

internal abstract class BaseLoadingViewModel(
    storeConfig: StoreConfig,
    router: ScreenRouter,
    private val getUserDetailsUseCase: GetUserDetailsUseCase
) : RoutedViewModel<LoadingState, Any>(
    initialState = LoadingState(),
    storeConfig = storeConfig,
    router = router
) {

    init {
        observeUserDetails()
    }

    private fun observeUserDetails() {
        intent {
            getUserDetailsUseCase.execute(Unit).collect { userDetails ->
                reduce {
                    // A null user or image resets the avatar to null, so the fragment shows its
                    // fallback icon.
                    state.copy(avatarDrawable = userDetails?.image?.drawable)
                }
            }
        }
    }
}
