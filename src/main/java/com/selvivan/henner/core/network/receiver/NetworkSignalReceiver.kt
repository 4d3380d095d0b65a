/*
 * Turns each received broadcast into one true/false connectivity callback for the single
 * registered listener, computing the value through ConnectivityChecker.
 */
package com.selvivan.henner.core.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver is used in order to detect network signals
 */
class NetworkSignalReceiver : BroadcastReceiver() {

    private var listener: ConnectivityListener? = null

    fun setListener(listener: ConnectivityListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no listener nothing is computed, and a null context is reported as no connectivity.
        listener?.onConnectivityChanged(if (context == null) false else ConnectivityChecker.isNetworkConnected(context))
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(hasConnectivity:Boolean)
    }
}
