/*
 * Shows the auth screen and turns its view model's side effects into OAuth launches. The view
 * model comes from an auth component that is built from the project's feature dependencies. That
 * component is cached through a weak reference in a shared store, so later screens reuse it while
 * it is still reachable. The two launchers are registered in onViewCreated. Cancel and Retry
 * events then launch them with scopes read from resources.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import app.auth3.AuthComponent
import app.auth3.AuthComponentProvider
import app.oauth.OAuthScope
import auth.AuthUiEvent
import auth.AuthUiState
import auth.AuthViewModel
import auth.feature.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.R
import dependencies.ViewDependencies as InitAuthDependencies
import feature.getFeaturesComponentsStore
import feature.getProjectFeatureDependencies
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import mvibase.MviFragment
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class AuthFragment : MviFragment<AuthUiState, AuthUiEvent>(R.layout.ya_pay_auth) {
    /**
     * The factory lambda runs on the first read of viewModel. A failed cast of the project
     * dependencies is rethrown as a ClassCastException that names the required interface.
     */
    override val viewModel: AuthViewModel by viewModels {
        val projectDependencies = getProjectFeatureDependencies()
        val componentsStore = getFeaturesComponentsStore()
        // Reuses the cached auth component or creates and caches a new one
        val component = try {
            val dependencies = projectDependencies as InitAuthDependencies
            // A collected reference or an entry of another type gives null here, so a new
            // component is created and replaces the entry.
            componentsStore.components[AuthFeature::class.java]?.get() as? AuthComponent
                ?: AuthComponentProvider.create(dependencies).also {
                    componentsStore.components[AuthFeature::class.java] = WeakReference(it)
                }
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "ProjectFeatureDependencies must implement ${InitAuthDependencies::class.java} to use this feature"
            )
        }
        val viewModelCreator: ViewModelCreator<AuthViewModel> = component.navigation
        // Either hands back the supplier's ready view model or builds one from the saved state
        // handle.
        SavedStateViewModelFactory(this, arguments) { savedStateHandle ->
            when (viewModelCreator) {
                is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
            }
        }
    }

    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException.
     */
    private var authLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()

    private var selectUserLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()

    /**
     * Recomputed on every read. When the fragment has no context, the set is empty and the
     * OAuthScope carries no scopes.
     */
    private val scopes: OAuthScope get() {
        val scopes = context?.resources?.getStringArray(R.array.ypay_auth_scopes)?.toSet().orEmpty()

        return OAuthScope(scopes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // AndroidX requires result launchers to be registered before the fragment is started.
        // onViewCreated runs before that point.
        authLauncher = viewModel.registerAuthLauncher(this)
        selectUserLauncher = viewModel.registerSelectUserLauncher(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSideEffect(sideEffect: AuthUiEvent) {
        when (sideEffect) {
            // Cancel starts the auth flow and Retry starts the select-user flow, each with the
            // scopes current at launch time.
            AuthUiEvent.Cancel -> authLauncher.launch(scopes)
            AuthUiEvent.Retry -> selectUserLauncher.launch(scopes)
        }
    }
}
