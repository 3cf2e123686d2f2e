/*
 * Shows an error screen whose header, subtitle and icon depend on the state passed to render, and
 * forwards both button clicks to the view model. The view model is built lazily through viewModels
 * from a component reached via the root component provider. That component's creator either hands
 * over a ready instance or builds one from a SavedStateHandle.
 */
package com.yandex.pay.inapps.base.presentation.features.error.split

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import component.RootComponentProvider
import app.ui.binding.ErrorFragmentBinding
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import core.BaseComponent
import language.CoreStrings
import app.res.ResourceIds
import mvibase.MviFragment
import res.ColorRes2
import res.DrawableRes2
import app.container.SettingsHolder as SplitErrorComponent
import app.tfa.store.ElvaZoChallengeStore
import app.ui.util.isDarkMode
import app.core.variants.SealedVariant
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class SplitErrorFragment :
    MviFragment<SealedVariant, Unit>(ResourceIds.errorFragment) {

    override val viewModel: ElvaZoChallengeStore by viewModels {
        // The view model comes from the split error component; creators that need a SavedStateHandle receive one.
        val component: SplitErrorComponent by ComponentLazies.lazyComponent(this) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as BaseComponent)
                .splitErrorComponentFactory()
                .create()
        }
        val creator: ViewModelCreator<ElvaZoChallengeStore> = component.settings
        // The factory gets both the fragment arguments and the current back stack entry's
        // arguments, which are null when there is no current entry.
        SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.arguments) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    private val binding: ErrorFragmentBinding by viewBindingDelegateFor(ErrorFragmentBinding::bind)

    /**
     * Each branch sets both texts and the icon, so nothing shown for an earlier state stays on
     * screen.
     */
    override fun render(state: SealedVariant) {
        when (state) {
            SealedVariant.FirstOption -> {
                setTexts(CoreStrings.errorSplitOrderFirstVariantHeader, CoreStrings.errorSplitOrderFirstVariantText)
                setIcon(DrawableRes2.ic_firstVariantError)
            }
            SealedVariant.SecondOption -> {
                setTexts(CoreStrings.orderCommonErrorHeader, CoreStrings.orderCommonErrorText)
                setIcon(DrawableRes2.ic_commonError)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons call the same view model action, and the listeners are attached before the
        // base class handles the view.
        binding.primaryButton.setOnClickListener(::onPrimaryButtonClick)
        binding.secondaryButton.setOnClickListener(::onSecondaryButtonClick)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onPrimaryButtonClick(v: View) {
        viewModel.onButtonClicked()
    }

    private fun onSecondaryButtonClick(v: View) {
        viewModel.onButtonClicked()
    }

    private fun setIcon(@DrawableRes iconResId: Int) {
        // The drawable is resolved with a null theme, so attributes that depend on a theme are not
        // applied.
        binding.errorIconView.setImageDrawable(ResourcesCompat.getDrawable(resources, iconResId, null))
    }

    private fun setTexts(@StringRes headerText: Int, @StringRes subText: Int) {
        binding.headerText.setText(getString(headerText))
        binding.subtitleText.setText(getString(subText))
    }

    /**
     * The passed color and flag are ignored in favour of a fixed color, with the dark flag set to
     * the inverse of dark mode, so a light UI gets true.
     */
    override fun setStatusBar(color: Int, darkTheme: Boolean) {
        super.setStatusBar(ColorRes2.splitErrorStatusBar, !requireContext().resources.isDarkMode())
    }

}
