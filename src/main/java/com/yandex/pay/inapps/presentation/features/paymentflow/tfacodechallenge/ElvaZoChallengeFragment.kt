/*
 * Runs a verification-code entry screen that draws MVI state from a view model and sends user
 * input back to it. The view model comes from a component scoped to the payment graph's back stack
 * entry. Each new state is compared with the last one drawn, so only the parts that changed are
 * redrawn: the code field, the retry row, the subtitle and the main button. Typed text goes to
 * checkCode on every change, retry taps ask for a resend, and both buttons call goBack. When the
 * error shake animation ends, the view model is told through onWrongCodeShown.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import app.binding.CodeChallengeBinding
import app.di3.AppComponent
import app.codechallenge.CodeChallengeAction
import app.codechallenge.CodeChallengeState
import app.codechallenge.CodeInputState
import app.codechallenge.MainButtonState
import app.codechallenge.RetryState
import component.RootComponentProvider
import design.DesignColors
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import keyboard.SoftInputHelper
import language.CoreStrings
import language.PluralRes
import main.paymentLauncher
import mvibase.MviFragment
import navgraph.NavGraphComponent
import providers.component.ElvaZoChallengeViewModel
import app.ui.util.setVisible
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class ElvaZoChallengeFragment :
    MviFragment<CodeChallengeState, CodeChallengeAction>(
        layoutRes = R.layout.ypay_fragment_tfa_code_challenge
    ) {

    private val binding: CodeChallengeBinding by viewBinding(CodeChallengeBinding::bind)
    /**
     * The factory calls findNavController().getBackStackEntry(R.id.payment_graph), which throws
     * IllegalArgumentException unless that graph is on the back stack, so this fragment must be
     * shown inside it. A ViewModelSupplier hands back a ready instance, while a
     * SavedStateViewModelCreator builds one from the SavedStateHandle that the factory supplies.
     */
    override val viewModel: ElvaZoChallengeViewModel by viewModels(
        factoryProducer = {
            // The component lives as long as the payment graph's back stack entry
            val navGraphComponent: NavGraphComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .boltRepository
                    .create()
            }
            val viewModelCreator: ViewModelCreator<ElvaZoChallengeViewModel> = navGraphComponent.elvaZoChallengeViewModelFactory()
            SavedStateViewModelFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.arguments
            ) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
                }
            }
        }
    )
    /**
     * The state last drawn on the current view; null means nothing has been drawn yet, so the next
     * render draws every part.
     */
    private var lastState: CodeChallengeState? = null

    /**
     * The first call draws all four parts; later calls redraw a part only when it differs by
     * equals. For example, if only retryState goes from one Cooldown to another, only
     * renderRetryState runs.
     */
    override fun render(state: CodeChallengeState) {
        super.render(state)
        val prevState = lastState
        if (prevState == null) {
            renderCodeInputState(state.codeInputState)
            renderRetryState(state.retryState)
            renderSubtitle(state.userNumber)
            renderMainButtonState(state.mainButtonState)
        } else {
            if (state.codeInputState != prevState.codeInputState)
                renderCodeInputState(state.codeInputState)
            if (state.retryState != prevState.retryState)
                renderRetryState(state.retryState)
            if (state.userNumber != prevState.userNumber)
                renderSubtitle(state.userNumber)
            if (state.mainButtonState != prevState.mainButtonState)
                renderMainButtonState(state.mainButtonState)
        }
        // Stored after drawing, so the next call compares against what is on screen.
        lastState = state
    }

    /**
     * Clearing the input after Submit also fires the field's TextWatcher, so checkCode receives an
     * empty string. A Resend side effect cancels the whole payment through paymentLauncher.
     */
    override fun onSideEffect(sideEffect: CodeChallengeAction) {
        super.onSideEffect(sideEffect)
        when (sideEffect) {
            is CodeChallengeAction.Submit -> clearCodeInput()
            is CodeChallengeAction.Resend -> paymentLauncher.cancelPayment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset before super.onViewCreated, so that a recreated view gets a full render instead of
        // being compared with a state drawn on the old view.
        lastState = null
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun renderCodeInputState(codeInputState: CodeInputState) {
        with(binding) {
            when (codeInputState) {
                CodeInputState.NORMAL -> {
                    // Focusability is restored before requestFocus, because a view that is not
                    // focusable refuses focus.
                    ypayShimmerCodeInput.stopAndHide()
                    ypayCodeChallengeInput.isFocusable = true
                    ypayCodeChallengeInput.isFocusableInTouchMode = true
                    ypayCodeChallengeInput.isCursorVisible = true
                    ypayCodeChallengeInput.requestFocus()
                    SoftInputHelper.showKeyboardWhenReady(ypayCodeChallengeInput)
                    ypayCodeChallengeInput.setTextColor(resolveColor(DesignColors.ypay_field_text_color))
                }
                // Focus is cleared before focusability is switched off; the text color is left as
                // it was.
                CodeInputState.LOADING -> {
                    SoftInputHelper.hideKeyboard(ypayCodeChallengeInput)
                    ypayCodeChallengeInput.clearFocus()
                    ypayCodeChallengeInput.isCursorVisible = false
                    ypayCodeChallengeInput.isFocusable = false
                    ypayShimmerCodeInput.startShimmer()
                    ypayShimmerCodeInput.setVisible(true)
                }
                CodeInputState.ERROR -> {
                    ypayShimmerCodeInput.stopAndHide()
                    SoftInputHelper.hideKeyboard(ypayCodeChallengeInput)
                    ypayCodeChallengeInput.clearFocus()
                    ypayCodeChallengeInput.isCursorVisible = false
                    ypayCodeChallengeInput.isFocusable = false
                    ypayCodeChallengeInput.setTextColor(resolveColor(DesignColors.ypay_field_text_color_error))
                    // startAnimation makes the shake the view's current animation, so the getter
                    // on the next line returns it. The listener then fires when the 300 ms shake
                    // ends.
                    ypayCodeChallengeInput.startAnimation(createShakeAnimation())
                    ypayCodeChallengeInput.animation.setAnimationListener(createAnimationListener())
                }
                CodeInputState.SUCCESS -> {
                    ypayShimmerCodeInput.stopAndHide()
                    SoftInputHelper.hideKeyboard(ypayCodeChallengeInput)
                    ypayCodeChallengeInput.clearFocus()
                    ypayCodeChallengeInput.isCursorVisible = false
                    ypayCodeChallengeInput.isFocusable = false
                    ypayCodeChallengeInput.setTextColor(resolveColor(DesignColors.ypay_field_text_color_success))
                }
                else -> Unit
            }
        }
    }

    /**
     * Every branch except Resending hides the shimmer first. Resending only disables clicks and
     * shows the shimmer, leaving the text and icon as the previous state set them.
     */
    private fun renderRetryState(retryState: RetryState) {
        with(binding) {
            when (retryState) {
                is RetryState.Ready -> {
                    // Ready hides the text and icon but leaves clickability as it was.
                    ypayShimmerRetryView.stopAndHide()
                    ypayRetryTextView.setVisible(false)
                    ypayRetryIcon.setVisible(false)
                }
                is RetryState.Cooldown -> {
                    ypayShimmerRetryView.stopAndHide()
                    with(ypayRetryTextView) {
                        // The fragment's resources are named explicitly because inside
                        // with(ypayRetryTextView) a bare resources would be the TextView's. The
                        // count chooses the plural form, and the second seconds fills the
                        // placeholder; for example, seconds = 1 picks the singular form and shows
                        // 1.
                        text = this@ElvaZoChallengeFragment.resources.getQuantityString(
                            PluralRes.ypay_retry_cooldown_plurals,
                            retryState.seconds,
                            retryState.seconds
                        )
                        setTextColor(resolveColor(DesignColors.ypay_retry_text_color_cooldown))
                    }
                    retryView.setClickable(false)
                    ypayRetryTextView.setVisible(true)
                    ypayRetryIcon.setVisible(false)
                }
                is RetryState.Unavailable -> {
                    ypayShimmerRetryView.stopAndHide()
                    ypayRetryTextView.text = getString(CoreStrings.ypay_retry_unavailable)
                    ypayRetryTextView.setTextColor(resolveColor(DesignColors.ypay_field_text_color))
                    // Unavailable is the only state that makes the retry row clickable and shows
                    // the icon.
                    retryView.setClickable(true)
                    ypayRetryTextView.setVisible(true)
                    ypayRetryIcon.setVisible(true)
                }
                is RetryState.Sending -> {
                    ypayShimmerRetryView.stopAndHide()
                    ypayRetryTextView.text = getString(CoreStrings.ypay_retry_sending)
                    ypayRetryTextView.setTextColor(resolveColor(DesignColors.ypay_field_text_color_error))
                    retryView.setClickable(false)
                    ypayRetryTextView.setVisible(true)
                    ypayRetryIcon.setVisible(false)
                }
                is RetryState.Failed -> {
                    ypayShimmerRetryView.stopAndHide()
                    ypayRetryTextView.text = getString(CoreStrings.ypay_retry_error)
                    ypayRetryTextView.setTextColor(resolveColor(DesignColors.ypay_field_text_color))
                    retryView.setClickable(false)
                    ypayRetryTextView.setVisible(true)
                    ypayRetryIcon.setVisible(false)
                }
                is RetryState.Resending -> {
                    retryView.setClickable(false)
                    ypayShimmerRetryView.startShimmer()
                    ypayShimmerRetryView.setVisible(true)
                }
            }
        }
    }

    /**
     * A null, empty or whitespace-only number selects the subtitle without a number; any other
     * value is formatted into the subtitle string.
     */
    private fun renderSubtitle(userNumber: String?) {
        binding.subtitleText.apply {
            text = if (userNumber.isNullOrBlank()) {
                getString(CoreStrings.ypay_tfa_subtitle_nonumber)
            } else {
                getString(CoreStrings.ypay_tfa_subtitle, userNumber)
            }
        }
    }

    /**
     * HIDDEN uses GONE so the button takes no space; any other value leaves visibility unchanged.
     */
    private fun renderMainButtonState(mainButtonState: MainButtonState) {
        with(binding) {
            when (mainButtonState) {
                MainButtonState.HIDDEN -> {
                    ypayMainButton.visibility = View.GONE
                }
                MainButtonState.RETURN -> {
                    ypayMainButton.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
    }

    /**
     * Fragment.resources needs an attached context, so this must run only while the fragment is
     * attached.
     */
    private fun resolveColor(@ColorRes colorRes: Int): Int =
        resources.getColor(colorRes, context?.theme)

    private fun clearCodeInput() {
        binding.ypayCodeChallengeInput.text.clear()
    }

    /**
     * CycleInterpolator(3f) scales the 10 px offset by sin(2π·3·t). Over 300 ms the view swings
     * between −10 and +10 px three times, about 100 ms per swing, and ends back at 0.
     */
    private fun createShakeAnimation(): TranslateAnimation = TranslateAnimation(
        0f, 10f, // translate X from 0 to 10 pixels (shaking right)
        0f, 0f   // translate Y remains 0
    ).apply {
        duration = 300
        interpolator = CycleInterpolator(3f) // 3 shakes per animation
    }

    private fun createAnimationListener(): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                viewModel.onWrongCodeShown()
            }
        }

    /**
     * A base alpha of 0 makes only the moving highlight visible. With tilt 0 the band is vertical,
     * and each sweep takes 1000 ms.
     */
    private fun createShimmer(): Shimmer = Shimmer.ColorHighlightBuilder()
        .setTilt(0f)
        .setDuration(1000L)
        .setBaseColor(resolveColor(DesignColors.ypay_skeleton_color))
        .setBaseAlpha(0f)
        .setDropoff(1f)
        .setHighlightColor(resolveColor(DesignColors.ypay_skeleton_color_light))
        .build()

    /**
     * Hides the shimmer view and then stops its animation.
     */
    private fun ShimmerFrameLayout.stopAndHide() {
        setVisible(false)
        stopShimmer()
    }

    private fun setupViews() {
        setupSubmitButton()
        setupRetryView()
        setupCodeInput()
        setupMainButton()
    }

    private fun setupMainButton() {
        // The main button and the back button both call goBack.
        binding.ypayMainButton.setOnClickListener { viewModel.goBack() }
    }

    private fun setupSubmitButton() {
        binding.backButton.setOnClickListener {
            viewModel.goBack()
        }
    }

    private fun setupRetryView() {
        // setOnClickListener makes the view clickable, so resend taps work until renderRetryState
        // turns clickability off.
        binding.retryView.setOnClickListener {
            viewModel.resendVerificationCode()
        }
        // The retry shimmer and the code-field shimmer each get their own Shimmer instance from
        // createShimmer.
        binding.ypayShimmerRetryView.setShimmer(createShimmer())
    }

    private fun setupCodeInput() {
        with(binding) {
            ypayShimmerCodeInput.setShimmer(createShimmer())
            ypayCodeChallengeInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    // The whole current text is sent on each change, not just the typed
                    // characters; a null Editable is skipped.
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null) return
                        viewModel.checkCode(s.toString())
                    }
                }
            )
        }
    }

    companion object
}

// The screen's names for the views of the hand-written binding.
private val CodeChallengeBinding.ypayCodeChallengeInput get() = codeInput
private val CodeChallengeBinding.ypayShimmerCodeInput get() = codeShimmer
private val CodeChallengeBinding.ypayShimmerRetryView get() = retryShimmer
private val CodeChallengeBinding.ypayRetryTextView get() = retryText
private val CodeChallengeBinding.ypayRetryIcon get() = retryIcon
/**
 * submitButton is used as the main button, which calls goBack and is shown or hidden by
 * MainButtonState.
 */
private val CodeChallengeBinding.ypayMainButton get() = submitButton
