/*
 * Tracks connectivity in two ways. startMonitoring registers a callback that writes Available or
 * Lost into a state flow, which starts at Initial. stopMonitoring unregisters that callback, so
 * the two calls must come in pairs. isConnected queries the active network directly and does not
 * need monitoring to be running.
 */
package app.net.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.net.connectivity.NetworkStatus.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ConnectivityMonitor(context: Context) : NetworkConnectionObserver, NetworkStatus {

  private val connectivityManager: ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  /**
   * A network is reported only if it has internet capability and uses either Wi-Fi or cellular
   * transport.
   */
  private val networkRequest: NetworkRequest = NetworkRequest.Builder()
    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    .build()

  /**
   * stateFlow is declared below this object, but it is read only when a callback fires, and
   * construction has finished by then.
   */
  private val networkCallback = object : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      stateFlow.value = ConnectionState.Available
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      stateFlow.value = ConnectionState.Lost
    }
  }

  private val stateFlow: MutableStateFlow<ConnectionState> =
    MutableStateFlow(value = ConnectionState.Initial)

  override fun startMonitoring() {
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
  }

  override fun stopMonitoring() {
    connectivityManager.unregisterNetworkCallback(networkCallback)
  }

  /**
   * Returns false when there is no active network or no capabilities. Otherwise the network must
   * have both internet and validated capabilities.
   */
  override fun isConnected(): Boolean {
    val networkCapabilities = connectivityManager.run {
      activeNetwork?.let(::getNetworkCapabilities)
    }

    return networkCapabilities != null &&
      networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
      networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  }

  /**
   * Collectors see a read-only flow, and each new collector gets the latest state first.
   */
  override fun getState(): Flow<ConnectionState> = stateFlow.asSharedFlow()
}
