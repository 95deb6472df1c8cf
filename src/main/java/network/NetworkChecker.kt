package network

import android.content.Context
import app.network.isNetworkAvailable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkChecker @Inject constructor(private val context: Context) {
    fun isConnected(): Boolean = context.isNetworkAvailable()
}
