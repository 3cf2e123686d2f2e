package inapps.onboarding

/**
 * The onboarding shows fixed texts and buttons, so its state holds nothing.
 */
internal object LoginOnBoardingState
