/*
 * Reports whether the device has network access. Before Android 10 it uses the connected flag of
 * the active network. From Android 10 on it asks whether any known network advertises internet
 * capability. NetworkSignalReceiver calls it on each broadcast it receives.
 */
package com.selvivan.henner.core.network.receiver

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object ConnectivityChecker {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 29, a missing active network counts as offline.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } else {
            var networkOk = false
            val allNetworks = connectivityManager.allNetworks
            if (allNetworks.isNotEmpty()) {
                // Every network is checked, and one with NET_CAPABILITY_INTERNET is enough to give
                // true. An empty list, or null capabilities on every network, leaves the result
                // false.
                allNetworks.forEach { net ->
                    connectivityManager.getNetworkCapabilities(net)?.let { nw ->
                        if (nw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            networkOk = true
                        }
                    }
                }
            }
            networkOk
        }
    }
}
