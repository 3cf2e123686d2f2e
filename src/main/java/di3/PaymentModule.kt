/*
 * Companion factory functions for dependency wiring that wrap backend use cases in app-level use
 * cases. Each provider takes one backend use case and passes it to a constructor, so the only
 * order needed is that the backend object exists first. provideUrlFlow wraps nothing: it returns
 * its argument unchanged, typed as PaymentInteractor.
 */
package di3

import app.pay.usecases.ChallengeUseCase
import app.pay.usecases.OrderUseCase
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner
import backend.BackendChallengeUseCase
import backend.BackendInitVerificationUseCase
import backend.BackendPollTransactionUseCase
import backend.BackendStartTransactionUseCase
import payment.interactor.PaymentInteractor
import payment.interactor.PaymentInteractorUrlFlow

internal interface PaymentModule {
    companion object PaymentModuleProvider {
        fun provideBackendGateway(backendUseCase: BackendInitVerificationUseCase): OrderUseCase = OrderUseCase(backendUseCase)

        fun provideUrlFlow(paymentInteractorUrlFlow: PaymentInteractorUrlFlow): PaymentInteractor = paymentInteractorUrlFlow

        fun provideChallengeUseCase(backendUseCase: BackendChallengeUseCase): ChallengeUseCase = ChallengeUseCase(backendUseCase)

        fun provideUseCaseRunner(backendUseCase: BackendPollTransactionUseCase): UseCaseRunner = UseCaseRunner(backendUseCase)

        fun provideTokenUseCase(backendUseCase: BackendStartTransactionUseCase): TokenUseCase = TokenUseCase(backendUseCase)
    }
}
