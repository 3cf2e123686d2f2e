/*
 * A read-only connectivity contract: an immediate check plus a flow of Initial, Available or Lost
 * states.
 */
package app.net.connectivity

import kotlinx.coroutines.flow.Flow

interface NetworkStatus {

  fun isConnected(): Boolean

  fun getState(): Flow<ConnectionState>

  sealed interface ConnectionState {
    object Initial : ConnectionState
    object Available : ConnectionState
    object Lost : ConnectionState
  }
}
