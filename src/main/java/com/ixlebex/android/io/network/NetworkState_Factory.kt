/*
 * Dagger-style factory that builds a NetworkState from two providers typed as Any?, casting their
 * values to Context and NetworkListener.
 */
package com.ixlebex.android.io.network

import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

class NetworkState_Factory(
        private val context: Provider<Any?>,
        private val networkListener: Provider<Any?>) : Factory<NetworkState> {

    /**
     * Each call builds a new NetworkState; a provider value of the wrong type, or null, throws on
     * the cast because both target types are non-null.
     */
    override fun get(): NetworkState = newInstance(context.get() as Context,
            networkListener.get() as NetworkState.NetworkListener)

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Any?>,
            networkListener: Provider<Any?>
        ): NetworkState_Factory =
            NetworkState_Factory(context, networkListener)

        @JvmStatic
        fun newInstance(
            context: Context,
            networkListener: NetworkState.NetworkListener
        ) : NetworkState = NetworkState(context, networkListener)
    }
}
