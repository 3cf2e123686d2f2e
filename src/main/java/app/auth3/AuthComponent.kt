package app.auth3

import auth.AuthViewModel
import auth.feature.AuthFeature
import dependencies.ViewDependencies
import feature.Component

/**
 * Интерфейс DI-компонента для фичи [auth].
 *
 * Разрешён доступ только к публичным зависимостям — фасаду
 * [authApi] и [AuthViewModel.Factory].
 */
interface AuthComponent : Component {
    val authApi: AuthFeature
    val navigation: AuthViewModel.Factory

    /**
     * AuthComponentProvider gets this factory from AuthComponentFactoryHolder on each create call.
     */
    fun interface AuthComponentFactory {
        fun create(dependencies: ViewDependencies): AuthComponent
    }
}
