/*
 * Hosts a nested navigation graph inside a bottom sheet dialog and acts as the single result
 * channel for it. A router view model built from a DI component receives the inner NavController
 * and a command executor, and then drives navigation. Results reach the caller as a fragment
 * result under "REQUEST_KEY": an opened marker when the dialog is created, any bundle a child
 * posts under "CHILD_REQUEST_KEY", and the primary child's result when the sheet is cancelled.
 * Activity insets are detached while the dialog exists and re-attached in onDestroy.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet

import actions.PaymentActions
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import core.BaseComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.base.databinding.YpayFragmentBottomSheetNavBinding
import com.yandex.pay.inapps.base.presentation.activity.insets.BottomSheetInsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.inapps.base.presentation.features.payment.OpenedBottomSheetResult
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import ids.ViewIds
import navcomponent.BottomSheetNavComponent
import navigation.NavigationIds
import app.navigation.bottomsheet.BottomSheetCommandExecutor
import app.navigation.bottomsheet.BottomSheetHost
import app.navigation.bottomsheet.BottomSheetNavigatorSettings
import app.res.ResourceIds
import app.navigation5.BottomSheetResultProvider
import app.viewmodel.NavigationRouter
import styles.WindowAnimations
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

/**
 * Implements the host, insets and result-provider contracts so the bottom sheet navigator and the
 * activity can query views, resources and the current result from this fragment.
 */
internal class BottomSheetNavFragment :
    BottomSheetDialogFragment(ResourceIds.bottomSheetNav),
    BottomSheetHost, InsetsOwner, BottomSheetResultProvider<OpenedBottomSheetResult> {

    override val resources2: Resources
        get() = this.resources
    /**
     * Resolved through the dialog on each read, so it throws if the dialog has not been created
     * yet.
     */
    override val sheetView: View
        get() = requireDialog().findViewById(ViewIds.coordinator)
    override val containerView: View
        get() = requireDialog().findViewById(NavigationIds.bottomSheetContainer)

    private val binding: YpayFragmentBottomSheetNavBinding
        by viewBindingDelegateFor(YpayFragmentBottomSheetNavBinding::bind)

    override val result: OpenedBottomSheetResult?
        get() = openedResult

    private var openedResult: OpenedBottomSheetResult? = null

    /**
     * The factory lambda runs only when the view model is first read, in onViewCreated. It seeds
     * the saved state from the back stack entry of the NavController that owns this fragment, not
     * the inner one. A ViewModelSupplier hands back a ready instance, while a
     * SavedStateViewModelCreator is given the handle to build one.
     */
    private val viewModel: NavigationRouter by viewModels(
        factoryProducer = {
            val component: BottomSheetNavComponent by lazyComponent(this) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as BaseComponent)
                    .bottomSheetNavComponentBuilder()
                    .build()
            }
            val factory: ViewModelCreator<NavigationRouter> = component.routerFactory()
            SavedStateViewModelFactory(
                owner = this,
                defaultArgs = arguments,
                savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle,
                viewModelProvider = {
                    when (factory) {
                        is ViewModelCreator.ViewModelSupplier -> factory.viewModel
                        is ViewModelCreator.SavedStateViewModelCreator -> factory.create(it)
                    }
                }
            )
        }
    )

    /**
     * Lazy, so navController is read once on first use in onViewCreated, after the nav host child
     * exists; reading it earlier would fail to find the NavHostFragment.
     */
    private val bottomSheet by lazy {
        BottomSheetCommandExecutor(
            BottomSheetNavigatorSettings(
                bottomSheetContainerId = NavigationIds.bottomSheetContainer,
                navController = navController,
                navFragmentResolver = { this },
                resultDispatcher = ::dispatchBottomSheetResult
            )
        )
    }

    /**
     * From API R the dialog's own window is preferred and the activity window is only the
     * fallback; older versions always use the activity window.
     */
    private val window: Window by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireDialog().window ?: requireActivity().window
        } else {
            requireActivity().window
        }
    }

    /**
     * First built when onViewCreated registers it as a lifecycle observer, because
     * findContainerView needs the dialog to exist.
     */
    override val insetsController: InsetsController by lazy {
        BottomSheetInsetsController(
            window = window,
            view = findContainerView(),
            lifecycleScope = lifecycleScope
        )
    }

    /**
     * The cast assumes the child in navHostContainer is always a NavHostFragment; this getter is
     * valid only after the view is bound.
     */
    private val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(
            binding.navHostContainer.id
        ) as NavHostFragment

    private val navController: NavController
        get() = navHostFragment.navController

    /**
     * The result is read from the fragment shown inside the nav host. Nothing is sent if there is
     * no primary fragment, if it is not a result provider, or if its result is null. This runs
     * before super so the result is posted before the dialog is torn down.
     */
    override fun onCancel(dialog: DialogInterface) {
        val childResult = navHostFragment.childFragmentManager.primaryNavigationFragment
        if (childResult is BottomSheetResultProvider<*>) {
            val result = childResult.result
            if (result != null) {
                dispatchBottomSheetResult(result)
            }
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            (requireActivity() as PaymentActions).insets.detach()
            (it as? ComponentDialog)?.let { componentDialog ->
                componentDialog.onBackPressedDispatcher.addCallback(componentDialog) {
                    requireActivity().onBackPressed()
                }
            }
        }.also {
            // Tells the listener that the sheet is open as soon as its dialog exists.
            dispatchBottomSheetResult(OpenedBottomSheetResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as PaymentActions).insets.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDialog().window?.run {
            setWindowAnimations(WindowAnimations.bottomSheet)
            lifecycle.addObserver(this@BottomSheetNavFragment.insetsController)
        }

        // The router gets the graph before the navigator so that later commands act on a set-up
        // controller.
        viewModel.setupNavGraph(navController)
        viewModel.setBottomSheetNavigator(bottomSheet)
        configureBehavior()
        listenChildResults()
    }

    private fun configureBehavior() {
        dialog?.run {
            val behavior = (this as BottomSheetDialog).behavior
            // The sheet skips its collapsed state, is sized to its content and can be hidden by
            // dragging.
            behavior.setState(3)
            behavior.setSkipCollapsed(true)
            behavior.setFitToContents(true)
            behavior.setHideable(true)
        }
    }

    /**
     * Registered on the nav host's child manager, so only results posted by fragments of the inner
     * graph are forwarded unchanged.
     */
    private fun listenChildResults() {
        navHostFragment.childFragmentManager
            .setFragmentResultListener(
                "CHILD_REQUEST_KEY",
                this
            ) { _, bundle ->
                setResult(bundle)
            }
    }

    private fun setResult(bundle: Bundle) {
        setFragmentResult("REQUEST_KEY", bundle)
    }

    /**
     * Wraps a typed result in a bundle under "BUNDLE_RESULT_KEY" and posts it the same way as
     * child results.
     */
    private fun dispatchBottomSheetResult(result: BottomSheetResult) {
        setResult(
            bundleOf(
                "BUNDLE_RESULT_KEY" to result
            )
        )
    }

    private fun findContainerView(): View = requireDialog().findViewById(ViewIds.container)

    companion object
}
