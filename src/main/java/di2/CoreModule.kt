/*
 * Returns the ConnectivityMonitor built from the Context under both the NetworkStatus and
 * NetworkConnectionObserver types, and hands the given JsonStringDecoder back unchanged as the
 * ValueResolver.
 */
package di2

import android.content.Context
import app.net.connectivity.ConnectivityMonitor
import app.net.connectivity.NetworkConnectionObserver
import app.net.connectivity.NetworkStatus
import json.JsonStringDecoder
import payment.resolver.ValueResolver

internal class CoreModule {

    fun provideCoreImpl(context: Context): ConnectivityMonitor = ConnectivityMonitor(context)

    fun bindNetworkStatus(impl: ConnectivityMonitor): NetworkStatus = impl

    fun bindNetworkConnectionObserver(impl: ConnectivityMonitor): NetworkConnectionObserver = impl

    fun provideKotlinSerializer(kotlinSerializer: JsonStringDecoder): ValueResolver = kotlinSerializer
}
