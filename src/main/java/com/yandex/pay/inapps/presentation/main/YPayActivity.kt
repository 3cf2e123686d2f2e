/*
 * Hosts an in-app payment flow. onCreate reads and validates the launch arguments, and if they are
 * invalid it finishes with a failure result. Otherwise it inflates the layout, applies an optional
 * theme override and builds the navigation graph from the root component's adapters and event
 * subscribers. The dependency component is built lazily from the parsed arguments, so args must be
 * assigned before rootComponent, config or the view model is first read. The navigator is handed
 * to the view model in onResumeFragments and taken back in onPause, and launchPayment and
 * cancelPayment forward user actions to the view model.
 */
package com.yandex.pay.inapps.presentation.main

import actions.PaymentActions
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import payment.session.args.PaymentArgsReader
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsController
import com.yandex.pay.inapps.base.presentation.activity.localization.LocalizedActivity
import component.RootComponentProvider
import core.BaseComponent
import databinding.YpayActivityBinding
import app.di3.AppComponent
import feature.ComponentStore
import feature.ComponentsStoreProvider
import feature.FeatureDependenciesProvider
import feature.ProjectFeatureDependencies
import mapper.toStyleIndex
import app.inapps.mapping.toPaymentData
import app.payment.ui.ResultDeliverer
import main.PaymentActivityViewModel
import main.PaymentLauncher
import main.ValidatedPaymentArgs
import payment.interactor.PaymentInteractor.PlusTrial
import payment.interactor.PaymentInteractor.UserPaymentMethod
import app.navigation2.FullscreenNavigatorSettings
import app.di2.viewModelComponent
import app.payment4.PaymentFeatureHolder
import settings.AppSettings
import settings.ThemeMode
import app.snackbar.SnackbarHolder
import viewmodel.SavedStateViewModelFactory

internal class YPayActivity : LocalizedActivity(),
    PaymentActions,
    RootComponentProvider<BaseComponent>,
    FeatureDependenciesProvider,
    ComponentsStoreProvider,
    PaymentLauncher {

    /**
     * The lambda reads args, so it can only run after onCreate assigns them. Every lazy dependency
     * below reaches it through rootComponent.
     */
    private val component = viewModelComponent {
        PaymentFeatureHolder.getFeature(this).dependencies
            .getSessionComponent(args.sessionKey, args.baseConfig)
            .configProvider
            .create(args.paymentData.toPaymentData(), args.featureFlags)
    }

    /**
     * Lazy because binding does not exist until onCreate inflates it. It is first read when insets
     * is added as a lifecycle observer.
     */
    private val insetsController = lazy {
        ActivityInsetsController(
            window = window,
            binding.root,
            lifecycleScope,
        )
    }

    /**
     * Reading projectFeatureDependencies goes through rootComponent, so it also builds the
     * component and needs args.
     */
    private val sdkDependencies = lazy {
        rootComponent
    }

    /**
     * Reading config also builds the component through rootComponent, with the same need for args.
     */
    private val paymentDependencies = lazy {
        rootComponent.config
    }

    override val config: ComponentStore
        get() = paymentDependencies.value

    /**
     * The factory runs on the first access to viewModel, which happens in onCreate after args are
     * set.
     */
    private val viewModel by viewModels<PaymentActivityViewModel> { getViewModelFactory() }

    /**
     * This looks up the NavHostFragment inside the inflated container, so it must not be read
     * before setContentView.
     */
    private val fragmentNavigation = lazy {
        SnackbarHolder(
            hostViewGroup = binding.root,
            lifecycleScope = lifecycleScope,
            snackbarDataChannel = viewModel.snackbarDataObserver,
            navHostFragment = supportFragmentManager
                .findFragmentById(binding.navHostContainer.id) as NavHostFragment
        )
    }

    /**
     * args stays uninitialized when argument parsing fails and the activity finishes early.
     * onPause and onResumeFragments check it before touching the view model.
     */
    private lateinit var args: ValidatedPaymentArgs
    private lateinit var binding: YpayActivityBinding
    private lateinit var navigator: ResultDeliverer

    override val projectFeatureDependencies: ProjectFeatureDependencies
        get() = sdkDependencies.value

    override val insets: InsetsController
        get() = insetsController.value

    override val rootComponent: AppComponent
        get() = component.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as androidx requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // parseArgs returns a Result. On failure, a PaymentArgsException supplies its own message,
        // and any other error gets a generic one.
        val result = PaymentArgsReader().parseArgs(this)

        result.onFailure { error ->
            if (error is PaymentArgsReader.PaymentArgsException) {
                finishWithError(error.errorMessage)
            } else {
                finishWithError("Unknown activity exception")
            }
            // Returning here skips the layout and navigation setup, so binding and navigator also
            // stay uninitialized.
            return
        }

        args = result.getOrThrow()
        binding = YpayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyThemeOverlay()

        enableEdgeToEdge()

        lifecycle.addObserver(insets)

        // The view model receives the current configuration before it is bound to the lifecycle.
        viewModel.onConfigurationChanged(resources.configuration)

        viewModel.bindLifecycle(lifecycle)
        fragmentNavigation.value.consumeSnackbars()

        val navhostFragment = supportFragmentManager
            .findFragmentById(binding.navHostContainer.id) as NavHostFragment
        val navController = navhostFragment.navController

        // The navigator is created here but only given to the view model in onResumeFragments.
        navigator = ResultDeliverer(
            FullscreenNavigatorSettings(
                { this },
                navController,
            )
        )

        setupNavGraph(navController, rootComponent)
    }

    override fun onPause() {
        super.onPause()
        // Without this guard, a pause after an argument failure would create the view model, which
        // needs args.
        if (::args.isInitialized) {
            viewModel.detachNavigator()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        if (::args.isInitialized) {
            viewModel.attachNavigator(navigator)
        }
    }

    override fun launchPayment(
        method: UserPaymentMethod,
        paymentUrl: String,
    ) {
        viewModel.startPayment(
            method = method,
            plusTrialAccepted = PlusTrial(null),
            paymentUrl = paymentUrl,
        )
    }

    override fun cancelPayment() {
        viewModel.stopPayment()
    }

    // Reports touches to the ads SDK's brand-safety tracker before normal dispatch.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch(this, "com.yandex.mobile.ads", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * The saved-state defaults come from the intent extras. The session view model is built from
     * rootComponent.paymentSessionFactory with its SavedStateHandle.
     */
    private fun getViewModelFactory() = SavedStateViewModelFactory(
        owner = this,
        defaultArgs = intent.extras,
    ) { handle ->
        rootComponent.paymentSessionFactory.create(handle)
    }

    private fun applyThemeOverlay() {
        // The setting is only changed when the intent carries this extra. ThemeMode.valueOf throws
        // IllegalArgumentException for a string that is not a constant name.
        val mode = intent?.getStringExtra(THEME_OVERRIDE_KEY)
        if (mode != null) {
            AppSettings.themeMode = ThemeMode.valueOf(mode)
            // The global AppSettings.themeMode is set first, then converted to a night-mode index
            // for this activity only.
            delegate.setLocalNightMode(AppSettings.themeMode.toStyleIndex())
        }
    }

    private fun setupNavGraph(controller: NavController, appComponent: AppComponent) {
        // Destinations from every adapter scope and event subscriber are added to the inflated
        // base graph. The start destination is set before the graph is assigned to the controller,
        // because assigning the graph navigates to it.
        controller.navInflater.inflate(R.navigation.ypay_pay_graph).apply {
            appComponent.adapters.forEach { (_, scope) ->
                addAll(scope.buildGraph(controller))
            }
            appComponent.eventSubscribers.forEach { subscriber ->
                addAll(subscriber.createNavGraph(controller))
            }
            setStartDestination(viewModel.paymentGraphId)
            controller.graph = this
        }
    }

    private fun finishWithError(message: String) {
        // RESULT_FIRST_USER is sent together with a YPayResult.Failure stored under
        // YPAY_RESULT_KEY, with its metadata left null.
        setResult(
            RESULT_FIRST_USER,
            Intent().apply {
                putExtra(
                    YPAY_RESULT_KEY,
                    YPayResult.Failure(
                        errorMsg = message,
                        metadata = null,
                    ),
                )
            },
        )
        finish()
    }

    /**
     * These are the intent extra keys for the theme override input and the result output.
     */
    private companion object {
        const val THEME_OVERRIDE_KEY = "theme_overlay"
        const val YPAY_RESULT_KEY = "result_key"
    }
}
