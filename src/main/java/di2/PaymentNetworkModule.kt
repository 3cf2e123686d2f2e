package di2

import api.pay.YPayApi
import api.pay.YPayApiBaseUrl
import api.pay.YPayApiImpl
import api.pay.YPayNetworkFacade
import app.http.SslContextCreator
import app.http.SslContextFactory
import app.trust.TrustApi
import app.trust.TrustApiBaseUrl
import app.trust.TrustApiImpl
import app.trust.TrustNetworkFacade
import app.trust.models.BackendConfig
import app.trust.models.CardBindingEncodedKey
import app.trust.models.RegionId
import app.trust.models.ServiceToken
import binding.BindingEncoding
import core.PaymentCore
import environment.Environment
import facade.NetworkFacade
import metrics.RequestMetricsReporter
import network.MobilePaymentApi
import network.MobilePaymentApiBaseUrl
import network.MobilePaymentApiImpl
import network.MobilePaymentNetworkFacade
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import network.interceptor.FormIdInterceptor
import network.interceptor.NetworkConnectionInterceptor
import network.interceptor.SessionIdInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import util.EnvironmentChecker

class PaymentNetworkModule {

    fun bindPaymentRepository(
        impl: MobilePaymentNetworkFacade
    ): NetworkFacade = impl

    fun bindDiehardRepository(impl: TrustNetworkFacade): NetworkFacade = impl

    fun bindWebRepository(impl: YPayNetworkFacade): NetworkFacade = impl

    fun bindWebApi(impl: YPayApiImpl): YPayApi = impl

    fun bindPaymentApi(impl: MobilePaymentApiImpl): MobilePaymentApi = impl

    fun bindDiehardApi(impl: TrustApiImpl): TrustApi = impl

    fun bindPaymentCore(impl: RequestMetricsReporter): PaymentCore = impl

    /**
     * SANDBOX shares the production host here; only DEV gets a test host.
     */
    fun providePaymentBaseUrl(environment: Environment): MobilePaymentApiBaseUrl {
        val baseUrl = when (environment) {
            Environment.DEV -> "https://mobile-payments-test.example/"
            Environment.SANDBOX, Environment.PROD -> "https://mobile-payments.example/"
        }
        return MobilePaymentApiBaseUrl(baseUrl)
    }

    /**
     * Unlike the other base URLs, SANDBOX has its own host here.
     */
    fun provideWebBaseUrl(environment: Environment): YPayApiBaseUrl {
        val baseUrl = when (environment) {
            Environment.DEV -> "https://test.checkout.example/"
            Environment.SANDBOX -> "https://sandbox.checkout.example/"
            Environment.PROD -> "https://checkout.example/"
        }
        return YPayApiBaseUrl(baseUrl)
    }

    /**
     * SANDBOX and PROD use the same card host.
     */
    fun provideDiehardBaseUrl(environment: Environment): TrustApiBaseUrl {
        val baseUrl = when (environment) {
            Environment.DEV -> "https://cards-test.example/"
            Environment.SANDBOX, Environment.PROD -> "https://cards.example/"
        }
        return TrustApiBaseUrl(baseUrl)
    }

    /**
     * The token follows the enum directly, while the card key follows
     * EnvironmentChecker.isDevelopment, so the two are chosen by separate rules.
     */
    fun provideBackendConfig(environment: Environment): BackendConfig {
        val serviceToken = when (environment) {
            Environment.DEV -> "<DEV_SERVICE_TOKEN>"
            Environment.SANDBOX, Environment.PROD -> "<PROD_SERVICE_TOKEN>"
        }
        val diehardCardEncodingKey = if (EnvironmentChecker.isDevelopment(environment)) {
            BindingEncoding.DEV_KEY
        } else {
            BindingEncoding.PROD_KEY
        }

        // Arguments go in the order key, token, region, each wrapped in its own type.
        return BackendConfig(
            CardBindingEncodedKey(diehardCardEncodingKey),
            ServiceToken(serviceToken),
            RegionId(225)
        )
    }

    /**
     * The SSL setup depends only on whether the environment counts as development.
     */
    fun provideSslContextCreator(environment: Environment): SslContextCreator {
        return SslContextFactory.forType(EnvironmentChecker.isDevelopment(environment))
    }

    /**
     * OkHttp runs application interceptors in the order they are added: auth first, connection
     * check last. Reordering changes which interceptor sees the request first.
     */
    fun provideHttpClient(
        sslContextCreator: SslContextCreator,
        authInterceptor: AuthInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: AppInfoInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .applySslContext(sslContextCreator)
            .addAllInterceptors(
                listOf(
                    authInterceptor,
                    sessionIdInterceptor,
                    formIdInterceptor,
                    versionInterceptor,
                    networkConnectionInterceptor
                )
            )
            .build()
    }

    /**
     * Same chain as provideHttpClient without AuthInterceptor, in the same order.
     */
    fun provideHttpClientWithoutAuth(
        sslContextCreator: SslContextCreator,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: AppInfoInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .configureSsl(sslContextCreator)
            .appendInterceptors(
                listOf(
                    sessionIdInterceptor,
                    formIdInterceptor,
                    versionInterceptor,
                    networkConnectionInterceptor
                )
            )
            .build()
    }

    companion object
}

/**
 * Lets the SSL creator change the builder in place and keeps the call chain fluent.
 */
private fun OkHttpClient.Builder.applySslContext(
    sslContextCreator: SslContextCreator
): OkHttpClient.Builder {
    sslContextCreator.apply(this)
    return this
}

/**
 * Adds the interceptors in list order, with the same effect as appendInterceptors. An empty list
 * leaves the builder unchanged.
 */
private fun OkHttpClient.Builder.addAllInterceptors(
    interceptors: List<Interceptor>
): OkHttpClient.Builder = interceptors.fold(this) { acc, interceptor -> acc.addInterceptor(interceptor) }

/**
 * Same effect as applySslContext.
 */
private fun OkHttpClient.Builder.configureSsl(sslContextCreator: SslContextCreator): OkHttpClient.Builder {
    sslContextCreator.apply(this)
    return this
}

private fun OkHttpClient.Builder.appendInterceptors(interceptors: List<Interceptor>): OkHttpClient.Builder {
    interceptors.forEach { interceptor -> this.addInterceptor(interceptor) }
    return this
}
