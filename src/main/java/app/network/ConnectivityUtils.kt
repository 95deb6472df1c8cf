/*
 * Answers whether an active default network exists and whether it uses Wi-Fi, reading
 * ConnectivityManager at each call; the other functions only forward to these two extensions.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.isNetworkAvailable(): Boolean {
  val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  return cm.getNetworkCapabilities(cm.activeNetwork) != null
}

fun Context.isWifiConnected(): Boolean {
  val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}

/**
 * The JVM name is changed because the extension above already compiles to a static
 * isNetworkAvailable(Context) in the same file class.
 */
@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

// The same checks for callers that name the holder: ConnectivityUtils.isNetworkAvailable(ctx).
object ConnectivityUtils {
  @JvmStatic
  fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

  @JvmStatic
  fun isConnected(context: Context): Boolean = context.isNetworkAvailable()

  @JvmStatic
  fun isWifiConnected(context: Context): Boolean = context.isWifiConnected()
}
