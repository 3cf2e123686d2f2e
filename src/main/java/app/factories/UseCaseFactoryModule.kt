/*
 * Builds the app's use cases from backend use cases. Each function in the companion takes one
 * backend use case and passes it, as the named argument backendUseCase, to the constructor of its
 * paired use-case class. Nothing is cached or shared between calls, so every call returns a new
 * wrapper around the instance it was given. The functions do not depend on each other and can be
 * called in any order.
 */
package app.factories

import backend.balance.BackendBalanceUseCase
import backend.balance.BackendLimitStatusUseCase
import app.contacts.BackendGetContactsUseCase
import backend.limit.BackendLimitUseCase
import app.network.order.BackendGetOrderByUrlUseCase
import app.network.usecases2.BackendGetUserPaymentMethodsUseCase
import merchantid.BackendGetMerchantIdByUrlUseCase
import sessionbinding.BackendSessionBindingUseCase
import user.BackendUpdateUserSettingsUseCase
import user.BackendGetUserSettingsUseCase
import payment.prepayment.CheckElvaZoUseCase
import payment.prepayment.ResendElvaZoUseCase
import app.torroro.backend.BackendTorroRoUseCase
import app.network.usecases2.BackendGetBeltaNoUseCase
import user.BackendGetUserDetailsUseCase
import usecase.balance.BalanceUseCase
import usecase.balance.LimitStatusUseCase
import usecase.contacts.BackendUnitUseCase
import usecase.discount.MaxDiscountRateUseCase
import usecase.discount.SplitDiscountUseCase
import usecase.limit.LimitUseCase
import usecase.order.BackendUseCaseWrapper
import usecase.paymentmethods.UserPaymentMethodsUseCase
import app.backend.usecases.BackendResultUseCase
import usecase.session.MerchantIdByUrlUseCase
import usecase.session.SessionBindingUseCase
import usecase.settings.UserSettingsUseCase
import usecase.token.TokenUseCase
import usecase.backend.BackendConfigsUseCase
import app.backend.usecases.BackendUnitTokenUseCase

/**
 * The interface declares no members of its own. Its functions live in the named companion, so
 * callers reach them through the interface name, for example
 * UseCaseFactoryModule.createBalanceUseCase(...).
 */
public interface UseCaseFactoryModule {

  public companion object UseCaseFactory {

    /**
     * The parameter type fixes what gets wrapped: here a BackendGetOrderByUrlUseCase becomes a
     * BackendUseCaseWrapper.
     */
    fun createPaymentUseCase(
      backendUseCase: BackendGetOrderByUrlUseCase,
    ): BackendUseCaseWrapper {
      return BackendUseCaseWrapper(backendUseCase = backendUseCase)
    }

    /**
     * Wraps the contacts backend call in a BackendUnitUseCase.
     */
    fun createHistoryUseCase(
      backendUseCase: BackendGetContactsUseCase,
    ): BackendUnitUseCase {
      return BackendUnitUseCase(backendUseCase = backendUseCase)
    }

    fun createTokenUseCase(
      backendUseCase: BackendTorroRoUseCase,
    ): TokenUseCase {
      return TokenUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a UserPaymentMethodsUseCase built on the user-payment-methods backend call.
     */
    fun createSessionStatusUseCase(
      backendUseCase: BackendGetUserPaymentMethodsUseCase,
    ): UserPaymentMethodsUseCase {
      return UserPaymentMethodsUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a BackendConfigsUseCase built on BackendGetBeltaNoUseCase.
     */
    fun createSessionUseCase(
      backendUseCase: BackendGetBeltaNoUseCase,
    ): BackendConfigsUseCase {
      return BackendConfigsUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a BackendUnitTokenUseCase built on the user-details backend call.
     */
    fun createCheckoutUseCase(
      backendUseCase: BackendGetUserDetailsUseCase,
    ): BackendUnitTokenUseCase {
      return BackendUnitTokenUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a UserSettingsUseCase built on the get-user-settings backend call.
     */
    fun createCheckoutStatusUseCase(
      backendUseCase: BackendGetUserSettingsUseCase,
    ): UserSettingsUseCase {
      return UserSettingsUseCase(backendUseCase = backendUseCase)
    }

    fun createBalanceUseCase(
      backendUseCase: BackendBalanceUseCase,
    ): BalanceUseCase {
      return BalanceUseCase(backendUseCase = backendUseCase)
    }

    fun createLimitUseCase(
      backendUseCase: BackendLimitUseCase,
    ): LimitUseCase {
      return LimitUseCase(backendUseCase = backendUseCase)
    }

    fun createLimitStatusUseCase(
      backendUseCase: BackendLimitStatusUseCase,
    ): LimitStatusUseCase {
      return LimitStatusUseCase(backendUseCase = backendUseCase)
    }

    /**
     * The argument must fit BackendUseCase<PrepaymentCheckElvaZoParams, *, *, OperationId>, the
     * type MaxDiscountRateUseCase demands. Changing either signature breaks this call.
     */
    fun createMaxDiscountRateUseCase(
      backendUseCase: CheckElvaZoUseCase,
    ): MaxDiscountRateUseCase {
      return MaxDiscountRateUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Likewise, ResendElvaZoUseCase must fit BackendUseCase<TransactionId, *, *, OperationId> for
     * SplitDiscountUseCase to accept it.
     */
    fun createSplitDiscountUseCase(
      backendUseCase: ResendElvaZoUseCase,
    ): SplitDiscountUseCase {
      return SplitDiscountUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a BackendResultUseCase built on the update-user-settings backend call.
     */
    fun createCheckoutItemUseCase(
      backendUseCase: BackendUpdateUserSettingsUseCase,
    ): BackendResultUseCase {
      return BackendResultUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a SessionBindingUseCase built on the session-binding backend call.
     */
    fun createCartUseCase(
      backendUseCase: BackendSessionBindingUseCase,
    ): SessionBindingUseCase {
      return SessionBindingUseCase(backendUseCase = backendUseCase)
    }

    /**
     * Returns a MerchantIdByUrlUseCase built on the merchant-id-by-URL backend call.
     */
    fun createRefundUseCase(
      backendUseCase: BackendGetMerchantIdByUrlUseCase,
    ): MerchantIdByUrlUseCase {
      return MerchantIdByUrlUseCase(backendUseCase = backendUseCase)
    }
  }
}
