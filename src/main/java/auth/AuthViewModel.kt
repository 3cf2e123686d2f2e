/*
 * Drives a sign-in screen on top of an activity-result contract that yields an OAuth result. On
 * the first creation for a saved state, it emits one of two side effects, chosen by whether the
 * facade is already authorized. Two launchers share the same contract but send results to
 * different handlers. A success stores the token in the facade, submits it to the token sink,
 * reports an event and navigates back. A failure or cancellation resets the sink, reports, logs
 * out only on the auth path, and navigates back.
 */
package auth

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import analytics.auth.AuthEvent
import app.auth.AuthFacade
import app.navigation2.ResultNavigator
import app.oauth.OAuthScope
import app.oauth.AuthResult as YPayAuthResult
import app.token.AuthState
import app.token.OAuthToken
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import store.StoreContexts
import store.emitSideEffect
import store.intent
import providers.singleton.TokenSink
import viewmodel.ViewModelCreator

@Suppress("TooManyFunctions")
class AuthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val metrica: ErrorReporter,
    private val authFacade: AuthFacade,
    private val authContract: AuthSdkLoginContract,
    private val internalAuthEventsEmitter: TokenSink
) : RoutedViewModel<AuthUiState, AuthUiEvent>(
    initialState = AuthUiState(msg = ""),
    storeConfig = storeConfig,
    router = router
) {
    init {
        initViewModel(savedStateHandle)
    }

    /**
     * checkInitialLaunch is true only once per saved state, so a recreated view model that gets
     * its state back does not emit the side effect again.
     */
    private fun initViewModel(savedStateHandle: SavedStateHandle) = intent {
        if (savedStateHandle.checkInitialLaunch()) {
            if (authFacade.isAuthorized) {
                metrica.sendEvent(AuthEvent.UserChangeAttemptEvent)
                emitSideEffect(AuthUiEvent.Retry)
            } else {
                metrica.sendEvent(AuthEvent.AuthorizationRequestedEvent)
                emitSideEffect(AuthUiEvent.Cancel)
            }
        }
    }

    /**
     * Both launchers must be registered before the caller starts, as the activity-result API
     * requires; each returns its own launcher.
     */
    fun registerAuthLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<OAuthScope> {
        return activityResultCaller.registerForActivityResult(authContract, ::onAuthResult)
    }

    fun registerSelectUserLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<OAuthScope> {
        return activityResultCaller.registerForActivityResult(authContract, ::onSelectUserResult)
    }

    /**
     * This path keeps the current session: failures and cancellations pass false, so there is no
     * logout. Choosing the account already signed in counts as a cancellation, not a success.
     */
    private fun onSelectUserResult(result: YPayAuthResult) = intent {
        when (result) {
            is YPayAuthResult.Empty -> processCancellation(false)
            is YPayAuthResult.Failure -> processFailure(result.error, false)
            is YPayAuthResult.Success -> when (isAccountChanged(result.token)) {
                true -> processSuccess(result.token)
                else -> processCancellation(false)
            }
        }
    }

    /**
     * On this path any non-success result passes true, so refreshSessionIfNeeded logs the user
     * out.
     */
    private fun onAuthResult(result: YPayAuthResult) = intent {
        when (result) {
            is YPayAuthResult.Empty -> processCancellation(true)
            is YPayAuthResult.Failure -> processFailure(result.error, true)
            is YPayAuthResult.Success -> processSuccess(result.token)
        }
    }

    private suspend fun processSuccess(token: OAuthToken) {
        authFacade.setToken(token.value)
        internalAuthEventsEmitter.submitToken(token.value)
        metrica.sendEvent(AuthEvent.AuthorizationGrantedEvent)
        router.goBack()
    }

    /**
     * The error is reported before the sink is reset, and the logout finishes before the
     * cancellation event and navigation.
     */
    private suspend fun processFailure(error: Throwable, refreshSession: Boolean) {
        metrica.reportException(error, "Auth failed")
        internalAuthEventsEmitter.reset()
        refreshSessionIfNeeded(refreshSession)
        metrica.sendEvent(AuthEvent.AuthorizationCancelledEvent)
        router.goBack()
    }

    private suspend fun processCancellation(refreshSession: Boolean) {
        internalAuthEventsEmitter.reset()
        metrica.sendEvent(AuthEvent.AuthorizationCancelledEvent)
        refreshSessionIfNeeded(refreshSession)
        router.goBack()
    }

    /**
     * Returns true whenever the state is not Authorized, so any token is accepted then. For
     * example, if Authorized holds token "a", a result token "a" gives false and "b" gives true.
     */
    private fun isAccountChanged(token: OAuthToken): Boolean {
        return when (val state = authFacade.authState) {
            is AuthState.Authorized -> state.token != token.value
            else -> true
        }
    }

    private suspend fun refreshSessionIfNeeded(refreshSession: Boolean) {
        if (refreshSession) {
            authFacade.logout()
        }
    }

    private fun SavedStateHandle.checkInitialLaunch(): Boolean {
        val isInitialLaunchKey = "initial_launch_key"
        // A missing key reads as true. Storing false makes every later call on the same handle
        // return false.
        val initialLaunch = get<Boolean>(isInitialLaunchKey) ?: true
        if (initialLaunch) {
            set(isInitialLaunchKey, false)
        }
        return initialLaunch
    }

    companion object

    @AssistedFactory
    interface Factory : ViewModelCreator.SavedStateViewModelCreator<AuthViewModel>
}
