/*
 * Exposes a DispatchedUseCase as a FlowUseCase, passing each auth token straight through to its
 * execute.
 */
package app.pay.usecases

import app.core2.DispatchedUseCase
import app.core2.FlowUseCase
import payment.model.AuthToken
import payment.model.PaymentStep

class UseCaseRunner(
    private val actualUseCase: DispatchedUseCase<AuthToken, PaymentStep>
) : FlowUseCase<AuthToken, PaymentStep> {
    override fun execute(params: AuthToken) = actualUseCase.execute(params)
}
