package network.interceptor

import android.content.Context
import network.header.HeaderName
import okhttp3.Interceptor
import okhttp3.Response

class AppInfoInterceptor(private val context: Context) : Interceptor {

    /**
     * The version is read once per instance. A failed lookup or a host without a versionName gives
     * "", so construction never throws.
     */
    private val clientVersionName =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .addHeader(HeaderName.SdkVersion.value, "1.2.0")
                .addHeader(HeaderName.LibVersion.value, "1.2.0")
                .addHeader(HeaderName.AppVersion.value, clientVersionName)
                .addHeader(HeaderName.Platform.value, "android")
                .addHeader(HeaderName.PlatformSdk.value, "android")
                .build()
        )
    }
}
