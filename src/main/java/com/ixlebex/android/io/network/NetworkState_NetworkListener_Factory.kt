/*
 * Factory producing a NetworkState.NetworkListener from a provided ConnectivityManager; create
 * wraps the provider, and newInstance calls the listener's constructor directly.
 */
package com.ixlebex.android.io.network

import android.net.ConnectivityManager

import dagger.internal.Factory

import javax.inject.Provider

class NetworkState_NetworkListener_Factory(
        private val connectivityManager: Provider<Any?>) : Factory<NetworkState.NetworkListener> {

    /**
     * Each call takes the provider's current value and builds a new listener; a null value or one
     * that is not a ConnectivityManager throws on the cast.
     */
    override fun get(): NetworkState.NetworkListener =
            newInstance(connectivityManager.get() as ConnectivityManager)

    companion object {
        @JvmStatic
        fun create(connectivityManager: Provider<Any?>): NetworkState_NetworkListener_Factory {
            return NetworkState_NetworkListener_Factory(connectivityManager)
        }

        @JvmStatic
        fun newInstance(connectivityManager: ConnectivityManager): NetworkState.NetworkListener {
            return NetworkState.NetworkListener(connectivityManager)
        }
    }
}
