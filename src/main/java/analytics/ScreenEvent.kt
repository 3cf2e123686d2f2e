/*
 * Declares the screen and payment-form analytics events as a sealed hierarchy over ConfigBase, so
 * the set of subtypes is fixed at compile time. Singleton objects describe events with no data and
 * keep the default empty params map. Data classes turn their constructor fields into string params
 * when they are created. Each subtype fixes its own snake_case name and a private description, and
 * most also implement Trackable.
 */
package analytics

import app.core.ConfigBase
import app.core.Trackable

/**
 * Subtypes pass name and params up to override the ConfigBase members, while description stays
 * private to ScreenEvent.
 */
sealed class ScreenEvent(
  override val name: String,
  override val params: Map<String, String> = emptyMap(),
  private val description: String,
) : ConfigBase() {

  /**
   * The Boolean is stored as its toString text, so params hold "true" or "false".
   * CreatePaymentSession, FinishLoadWebViewForm and PayError convert their flags the same way.
   */
  data class AuthorizationChecked(
    val isAuthorized: Boolean,
  ) : ScreenEvent(
    name = "authorization_checked",
    params = mapOf(
      "is_authorized" to isAuthorized.toString()
    ),
    description = "Проверена авторизация пользователя",
  ), Trackable

  object CancelLoadPaymentForm : ScreenEvent(
    name = "cancel_load_payment_form",
    description = "Загрузка формы отменена",
  ), Trackable

  object CancelPaymentForm : ScreenEvent(
    name = "cancel_payment_form",
    description = "Оплата на платежной форме отменена",
  ), Trackable

  /**
   * Unlike most siblings, this event does not implement Trackable. The same holds for
   * RemovePaymentSession, LoadSuccessPaymentData, FailedOpenSuccessPaymentScreen, PayAuth,
   * PaymentTransactionFailureScreenShown and OrientationTimes.
   */
  object ClosePaymentForm : ScreenEvent(
    name = "close_payment_form",
    description = "Платежная форма закрыта",
  )

  data class CreatePaymentSession(
    val isInternalSession: Boolean,
  ) : ScreenEvent(
    name = "create_payment_session",
    params = mapOf(
      "is_internal_session" to isInternalSession.toString()
    ),
    description = "Платежная сессия создана",
  ), Trackable


  object RemovePaymentSession : ScreenEvent(
    name = "remove_payment_session",
    description = "Платежная сессия удалена",
  )


  object InitWebViewForm : ScreenEvent(
    name = "init_web_view_form",
    description = "Форма открывается в вебвью.",
  ), Trackable

  object StartLoadWebViewForm : ScreenEvent(
    name = "start_load_web_view_form",
    description = "Форма загружается в вебвью.",
  ), Trackable

  /**
   * As a data class, two instances with the same isSuccess compare equal and build identical
   * params.
   */
  data class FinishLoadWebViewForm(
    val isSuccess: Boolean,
  ) : ScreenEvent(
    name = "finish_load_web_view_form",
    params = mapOf(
      "is_success" to isSuccess.toString()
    ),
    description = "Форма загрузилась в webview",
  ), Trackable

  object OpenUrlFromWebViewForm : ScreenEvent(
    name = "open_url_from_web_view_form",
    description = "Форма обработала запрос на открытие URL",
  ), Trackable

  object ReloginFromWebViewForm : ScreenEvent(
    name = "relogin_from_web_view_form",
    description = "Форма обработала запрос на смену аккаунта",
  ), Trackable

  object LoadPaymentForm : ScreenEvent(
    name = "load_payment_form",
    description = "Платежная форма загружается",
  ), Trackable

  object ErrorLoadPaymentForm : ScreenEvent(
    name = "error_load_payment_form",
    description = "Ошибка загрузки платежной формы",
  ), Trackable

  object LoadSuccessPaymentData : ScreenEvent(
    name = "load_success_payment_data",
    description = "Загрузка данных уже оплаченного заказа",
  )

  object OpenSuccessPaymentScreen : ScreenEvent(
    name = "open_success_payment_screen",
    description = "Открыт экран успешной оплаты, тк платежная ссылка уже оплачена",
  ), Trackable

  object FailedOpenSuccessPaymentScreen : ScreenEvent(
    name = "failed_open_success_payment_screen",
    description = "Не удалось открыть экран успешной оплаты",
  )

  object PayAuth : ScreenEvent(
    name = "pay_auth",
    description = "Требуется переавторизация",
  )

  /**
   * PaySuccess, PayCancel, PayFailure and PayError are distinct subtypes, so a when over
   * ScreenEvent can tell payment outcomes apart without reading name.
   */
  object PaySuccess : ScreenEvent(
    name = "pay_success",
    description = "Платеж прошел успешно",
  ), Trackable

  object PayCancel : ScreenEvent(
    name = "pay_cancel",
    description = "Платеж отменен",
  ), Trackable

  object PayFailure : ScreenEvent(
    name = "pay_failure",
    description = "Платеж завершен с ошибкой",
  ), Trackable

  data class PayError(
    val isUserError: Boolean
  ) : ScreenEvent(
    name = "pay_error",
    params = mapOf("is_user_error" to isUserError.toString()),
    description = "Ошибка во время проведения платежа",
  ), Trackable


  object PaymentTransactionSuccessScreenShown : ScreenEvent(
    name = "payment_transaction_success_screen_shown",
    description = "Пользователь увидел экран успеха транзакции",
  ), Trackable

  object PaymentTransactionFailureScreenShown : ScreenEvent(
    name = "payment_transaction_failure_screen_shown",
    description = "Пользователь увидел экран неуспеха транзакции",
  )

  /**
   * Both durations are converted with Long.toString. For example, portraitTime 1200 and
   * landscapeTime 300 give params portrait_time "1200" and landscape_time "300".
   */
  data class OrientationTimes(
    val portraitTime: Long,
    val landscapeTime: Long,
  ) : ScreenEvent(
    name = "screen_orientation_times",
    params = mapOf(
      "portrait_time" to portraitTime.toString(),
      "landscape_time" to landscapeTime.toString(),
    ),
    description = "Время сессий в различных вариантах ориентации экрана",
  )


  /**
   * This object passes no params, so it keeps the empty-map default.
   */
  object StartPaymentForm : ScreenEvent(
    name = "start_payment_form",
    description = "Платежная форма открыта",
  ), Trackable

}
