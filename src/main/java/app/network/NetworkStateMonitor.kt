/*
 * Tracks the default network through a ConnectivityManager callback and publishes, as a
 * StateFlow<Boolean>, whether that network can carry internet traffic. Callback events fold into
 * one CurrentNetwork snapshot held in a MutableStateFlow. CurrentNetworkFlow maps each snapshot
 * through isUsable, and stateIn shares the result. Registration happens once in init, after
 * networkFlow has already been built from the not-yet-listening state.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class NetworkStateMonitor @Inject
  constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext context: Context
  ) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback = ConnectivityCallback()
    // Every callback edits this snapshot through update, whose compare-and-set loop keeps
    // concurrent field changes from overwriting one another.
    private val mutableState = MutableStateFlow(createInitialState())
    private val scope = CoroutineScope(SupervisorJob())

    // The flow starts as false because this initializer runs before init marks the state as
    // listening. With WhileSubscribed the mapping runs only while someone collects, and equal
    // consecutive booleans are not emitted again.
    val networkFlow: StateFlow<Boolean> =
      CurrentNetworkFlow(mutableState)
        .stateIn(
          scope,
          SharingStarted.WhileSubscribed(),
          mutableState.value.isUsable()
        )

    private val state = mutableState.asStateFlow()

    init {
      registerDefaultCallback()
    }

    private fun CurrentNetwork.isUsable() =
      isListening &&
        isAvailable &&
        !isBlocked &&
        networkCapabilities.isUsable()

    private fun NetworkCapabilities?.isUsable(): Boolean {
      if (this == null) {
        return false
      }
      // A network counts only when it has internet, has passed validation and uses one of these
      // four transports; for example, a Wi-Fi network that has not been validated gives false.
      return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
        (
          hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            hasTransport(NetworkCapabilities.TRANSPORT_VPN)
          )
    }

    private fun createInitialState() =
      CurrentNetwork(
        isListening = false,
        networkCapabilities = null,
        isAvailable = false,
        isBlocked = false
      )

    private fun registerDefaultCallback() {
      if (mutableState.value.isListening) {
        return
      }
      // Listening starts from a fresh state, not from the previous one.
      mutableState.update { createInitialState().copy(isListening = true) }
      // Below API 24 no callback is registered, so isAvailable stays false and networkFlow only
      // ever reports false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
      }
    }

    data class CurrentNetwork(
      val isListening: Boolean,
      val networkCapabilities: NetworkCapabilities?,
      val isAvailable: Boolean,
      val isBlocked: Boolean
    )

    inner class CurrentNetworkFlow(private val flow: Flow<CurrentNetwork>) : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect { collector.emit(it.isUsable()) }
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
      /**
       * This only marks the network as available. Capabilities stay null until
       * onCapabilitiesChanged arrives, so the flow stays false between the two calls.
       */
      override fun onAvailable(network: Network) {
        mutableState.update { it.copy(isAvailable = true) }
      }

      override fun onUnavailable() {
        mutableState.update {
          it.copy(networkCapabilities = null, isAvailable = false)
        }
      }

      /**
       * Both fields are cleared so that a later onAvailable cannot pair with the lost network's
       * capabilities before fresh ones arrive.
       */
      override fun onLost(network: Network) {
        mutableState.update {
          it.copy(networkCapabilities = null, isAvailable = false)
        }
      }

      override fun onBlockedStatusChanged(network: Network, isBlocked: Boolean) {
        mutableState.update { it.copy(isBlocked = isBlocked) }
      }

      override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
      ) {
        mutableState.update { it.copy(networkCapabilities = networkCapabilities) }
      }
    }
  }
