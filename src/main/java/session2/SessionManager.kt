/*
 * Keeps one payment session per key in a concurrent map. It creates a session from the component
 * factory on first request and starts its network client's monitoring, and removing the session
 * stops that monitoring. getSession converts the public YPayConfig to BaseConfig first, while
 * getSessionComponent takes a BaseConfig and returns the stored session's component. Both go
 * through getOrCreateSession, so a key requested again with a different config still gets the
 * session built from its first config.
 */
package session2

import app.config.YPayConfigConverter
import com.yandex.pay.inapps.BoltPaymentSession
import com.yandex.pay.inapps.PaymentSession
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.toBoltSession
import di3.PaymentSessionComponent
import java.util.concurrent.ConcurrentHashMap

internal class SessionManager(
    private val sessionComponentFactory: PaymentSessionComponent.Factory,
    private val configConverter: YPayConfigConverter
) {

    // Добавление через putIfAbsent: если кто-то уже добавил сессию с тем же ключом, то возвращаем его
    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    fun getSession(sessionKey: PaymentSessionKey, config: YPayConfig): PaymentSession {
        return getOrCreateSession(sessionKey, configConverter.convert(config))
    }

    fun getSessionComponent(sessionKey: PaymentSessionKey, config: BaseConfig): PaymentSessionComponent {
        val paymentSession = getOrCreateSession(sessionKey, config)
        val internalSession = paymentSession.toBoltSession()
        return internalSession.sessionComponent
    }

    private fun getOrCreateSession(
        sessionKey: PaymentSessionKey,
        config: BaseConfig
    ): PaymentSession {
        // A hit returns the stored session and ignores the config argument entirely.
        val existingSession = sessionMap[sessionKey]
        if (existingSession != null) {
            return existingSession
        }

        val newSessionComponent = sessionComponentFactory.createSession(sessionKey, config)
        // Monitoring starts before the session is stored, so any session found in the map has
        // already started it.
        newSessionComponent.networkClient.startMonitoring()

        val newSession = BoltPaymentSession(newSessionComponent)
        val existingSession2 = sessionMap.putIfAbsent(sessionKey, newSession)
        return existingSession2 ?: newSession
    }

    fun removeSession(session: PaymentSession) {
        // Sessions are matched by equals in a linear scan over the entries. An unknown session
        // leaves the map unchanged and stops nothing.
        val sessionKey = sessionMap.entries.firstOrNull { it.value == session }?.key
        if (sessionKey != null) {
            removeSessionByKey(sessionKey)
        }
    }

    fun removeSessionByKey(sessionKey: PaymentSessionKey) {
        // Monitoring is stopped only when a session was actually removed, so a repeated call stops
        // nothing.
        val session = sessionMap.remove(sessionKey)
        if (session != null) {
            val internalSession = session.toBoltSession()
            internalSession.sessionComponent.networkClient.stopMonitoring()
        }
    }

}
