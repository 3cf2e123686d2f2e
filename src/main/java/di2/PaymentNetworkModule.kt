/*
 * Builds the payment network layer. It picks a base URL for each backend from the environment or a
 * system-property override, and assembles the card tokenization settings. It also builds two
 * OkHttp clients that share SSL setup and interceptors and differ in whether the auth interceptor
 * is present. The executor map keys each of the three network types to its API object, and the
 * client map keys Choice to the authed or unauthenticated client. Every provider takes its inputs
 * as parameters, so the SSL customizer must exist before either client, and both clients before
 * the map that pairs them.
 */
package di2

import api.pay.ApiWithBaseUrl
import api.pay.PayApi
import api.pay.PayApiBaseUrl
import api.pay.YPayApiImpl
import app.events.ScheduledActionHandler
import app.http.HttpClientCustomizer
import app.http.customizerFor
import app.trust.TrustApi
import app.trust.TrustApiBaseUrl
import app.trust.TrustApiImpl
import app.trust.TrustNetworkFacade
import app.trust.models.TrustEnvironment
import app.trust.models.CardBindingEncodedKey
import app.trust.models.RegionId
import app.trust.models.ServiceToken
import binding.BindingEncoding
import choice.Choice
import environment.Environment
import metrics.RequestMetricsReporter
import network.MobilePaymentApi
import network.MobilePaymentApi2
import network.MobilePaymentApiBaseUrl
import network.MobilePaymentApiImpl
import network.header.NetworkType
import network.header.RequestExecutor
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import network.interceptor.FormIdInterceptor
import network.interceptor.NetworkConnectionInterceptor
import network.interceptor.SessionIdInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import util.EnvironmentChecker

internal class PaymentNetworkModule {

    /**
     * Each bind returns its argument unchanged under a narrower type. The executor map below calls
     * the first three of them directly rather than through injection.
     */
    fun bindPaymentRepository(
        impl: MobilePaymentApi2
    ): RequestExecutor = impl

    fun bindDiehardRepository(impl: TrustNetworkFacade): RequestExecutor = impl

    fun bindWebRepository(impl: ApiWithBaseUrl): RequestExecutor = impl

    /**
     * The executors NetworkFacade picks from, one per backend.
     */
    fun provideRequestExecutors(
        payment: MobilePaymentApi2,
        diehard: TrustNetworkFacade,
        web: ApiWithBaseUrl,
    ): Map<NetworkType, RequestExecutor> = mapOf(
        NetworkType.MobPayment to bindPaymentRepository(payment),
        NetworkType.Trust to bindDiehardRepository(diehard),
        NetworkType.Pay to bindWebRepository(web),
    )

    /**
     * The clients an executor picks from by the request's enabled flag: YES signs the request in.
     */
    fun provideHttpClients(
        httpClient: OkHttpClient,
        httpClientWithoutAuth: OkHttpClient,
    ): Map<Choice, OkHttpClient> = mapOf(Choice.YES to httpClient, Choice.NO to httpClientWithoutAuth)

    fun bindWebApi(impl: YPayApiImpl): PayApi = impl

    fun bindPaymentApi(impl: MobilePaymentApiImpl): MobilePaymentApi = impl

    fun bindDiehardApi(impl: TrustApiImpl): TrustApi = impl

    fun bindPaymentCore(impl: RequestMetricsReporter): ScheduledActionHandler = impl

    fun providePaymentBaseUrl(environment: Environment): MobilePaymentApiBaseUrl {
        // The property is read on every call and, when set, wins over the environment, so one
        // override reaches all three URL providers. For example, with it unset and SANDBOX, this
        // returns the same address as PROD, while the web provider returns its separate sandbox
        // address.
        val baseUrl = System.getProperty(BACKEND_URL_PROPERTY) ?: when (environment) {
            Environment.DEV -> "https://mobile-payments-test.example/"
            Environment.SANDBOX, Environment.PROD -> "https://mobile-payments.example/"
        }
        return MobilePaymentApiBaseUrl(baseUrl)
    }

    fun provideWebBaseUrl(environment: Environment): PayApiBaseUrl {
        val baseUrl = System.getProperty(BACKEND_URL_PROPERTY) ?: when (environment) {
            Environment.DEV -> "https://test.checkout.example/"
            Environment.SANDBOX -> "https://sandbox.checkout.example/"
            Environment.PROD -> "https://checkout.example/"
        }
        return PayApiBaseUrl(baseUrl)
    }

    fun provideDiehardBaseUrl(environment: Environment): TrustApiBaseUrl {
        val baseUrl = System.getProperty(BACKEND_URL_PROPERTY) ?: when (environment) {
            Environment.DEV -> "https://cards-test.example/"
            Environment.SANDBOX, Environment.PROD -> "https://cards.example/"
        }
        return TrustApiBaseUrl(baseUrl)
    }

    /**
     * The service token comes from an exhaustive when on the environment, while the card key
     * follows EnvironmentChecker.isDevelopment, so the two are chosen by separate rules. The
     * region id is the same for every environment.
     */
    fun provideBackendConfig(environment: Environment): TrustEnvironment {
        val serviceToken = when (environment) {
            Environment.DEV -> "<DEV_SERVICE_TOKEN>"
            Environment.SANDBOX, Environment.PROD -> "<PROD_SERVICE_TOKEN>"
        }
        val diehardCardEncodingKey = if (EnvironmentChecker.isDevelopment(environment)) {
            BindingEncoding.DEV_KEY
        } else {
            BindingEncoding.PROD_KEY
        }

        return TrustEnvironment(
            CardBindingEncodedKey(diehardCardEncodingKey),
            ServiceToken(serviceToken),
            RegionId(225)
        )
    }

    fun provideSslContextCreator(environment: Environment): HttpClientCustomizer {
        // The development flag decides which customizer both clients receive, since each client
        // provider takes it as a parameter.
        return customizerFor(EnvironmentChecker.isDevelopment(environment))
    }

    fun provideHttpClient(
        sslContextCreator: HttpClientCustomizer,
        authInterceptor: AuthInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: AppInfoInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        // The customizer runs on the builder before any interceptor is added. OkHttp runs
        // application interceptors in the order they are added, so auth runs first and the
        // connection interceptor runs last.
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

    fun provideHttpClientWithoutAuth(
        sslContextCreator: HttpClientCustomizer,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: AppInfoInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        // Same SSL setup and interceptor order as provideHttpClient, minus AuthInterceptor. The
        // provideHttpClients map hands this client out for Choice.NO.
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

    companion object {
        /**
         * A system property that, when set, replaces the base address of all three backends
         * (pay API, card tokenization, mobile payments), e.g. http://127.0.0.1:8080/.
         */
        const val BACKEND_URL_PROPERTY = "ypay.backend.url"
    }
}

/**
 * Lets the customizer change the builder in place, then returns the same builder so the call can
 * sit in a chain.
 */
private fun OkHttpClient.Builder.applySslContext(
    sslContextCreator: HttpClientCustomizer
): OkHttpClient.Builder {
    sslContextCreator.customize(this)
    return this
}

/**
 * Folds over the list, passing the builder through addInterceptor, which returns the builder
 * itself. An empty list leaves it unchanged.
 */
private fun OkHttpClient.Builder.addAllInterceptors(
    interceptors: List<Interceptor>
): OkHttpClient.Builder = interceptors.fold(this) { acc, interceptor -> acc.addInterceptor(interceptor) }

private fun OkHttpClient.Builder.configureSsl(sslContextCreator: HttpClientCustomizer): OkHttpClient.Builder {
    sslContextCreator.customize(this)
    return this
}

/**
 * Adds each interceptor to this builder in list order and returns it, giving the same result as
 * addAllInterceptors.
 */
private fun OkHttpClient.Builder.appendInterceptors(interceptors: List<Interceptor>): OkHttpClient.Builder {
    interceptors.forEach { interceptor -> this.addInterceptor(interceptor) }
    return this
}
