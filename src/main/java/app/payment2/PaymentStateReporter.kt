/*
 * Turns payment flow states into analytics events and sends them through the ErrorReporter,
 * skipping any event equal to the last one sent. Most events carry milliseconds read from the
 * Stopwatch created with the reporter. The payment method and split type from the constructor tag
 * the Cancelled event. Callers pass each state change to reportState, and a Dismissed state maps
 * to no event, so it is ignored.
 */
package app.payment2

import analytics.AnalyticsEvent
import app.payment3.PaymentFlowState
import metrics.ErrorReporter
import timing.Stopwatch
import util.Clock

class PaymentStateReporter(
    private val metrica: ErrorReporter,
    private val paymentMethod: AnalyticsEvent.PaymentMethod,
    private val splitType: AnalyticsEvent.SplitType = AnalyticsEvent.SplitType.NO_SPLIT,
) {
    /**
     * Volatile so that a value written on one thread is seen by reportState on another.
     */
    @Volatile
    private var lastReportedState: AnalyticsEvent? = null
    private var clock: Stopwatch = Clock.now()

    fun reportState(state: PaymentFlowState) {
        val eventToReport: AnalyticsEvent = mapToEvent(state) ?: return
        // Compares with the event's equals, and lastReportedState is updated only when an event is
        // actually sent.
        if (lastReportedState != eventToReport) {
            lastReportedState = eventToReport
            metrica.sendEvent(eventToReport)
        }
    }

    /**
     * Idle and Success both map to a finished event with true, and Error maps to one with false;
     * AddNewCardChallenge reuses the new SBP token event.
     */
    private fun mapToEvent(state: PaymentFlowState): AnalyticsEvent? {
        return when (state) {
            is PaymentFlowState.Cancelled -> AnalyticsEvent.PaymentProcessStartedEvent(
                splitType = splitType,
                paymentMethod = paymentMethod,
            )
            is PaymentFlowState.Idle, is PaymentFlowState.Success ->
                AnalyticsEvent.PaymentFinishedEvent(clock.elapsedMillis().inWholeMilliseconds, true)
            is PaymentFlowState.Error ->
                AnalyticsEvent.PaymentFinishedEvent(clock.elapsedMillis().inWholeMilliseconds, false)

            is PaymentFlowState.Fingerprinting ->
                AnalyticsEvent.FingerprintingEvent(clock.elapsedMillis().inWholeMilliseconds)
            is PaymentFlowState.BillingEmailRequest ->
                AnalyticsEvent.BillingEmailRequestEvent(clock.elapsedMillis().inWholeMilliseconds)

            is PaymentFlowState.Loading ->
                AnalyticsEvent.FinishLoadingEvent(clock.elapsedMillis().inWholeMilliseconds)
            is PaymentFlowState.ElvaZoChallenge ->
                AnalyticsEvent.ElvaZoChallengeEvent(clock.elapsedMillis().inWholeMilliseconds)
            is PaymentFlowState.Dismissed ->
                null
            is PaymentFlowState.ThreeDSChallenge ->
                AnalyticsEvent.PaymentChallengeEvent(clock.elapsedMillis().inWholeMilliseconds)
            is PaymentFlowState.NewSbpTokenRequest ->
                AnalyticsEvent.NewSbpTokenChallengeEvent(clock.elapsedMillis().inWholeMilliseconds)
            is PaymentFlowState.AddNewCardChallenge ->
                AnalyticsEvent.NewSbpTokenChallengeEvent(clock.elapsedMillis().inWholeMilliseconds)
        }
    }
}
