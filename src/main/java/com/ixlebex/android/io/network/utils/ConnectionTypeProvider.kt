/*
 * Turns a subclass's connectivity report into a coarse ConnectionType. Subclasses supply the
 * connected flag, a stream of connectivity changes and a raw network type number.
 * getCurrentConnectionType checks connectivity first, then buckets that number.
 */
package com.ixlebex.android.io.network.utils

import io.reactivex.Observable

abstract class ConnectionTypeProvider {

    abstract fun observeConnection(): Observable<Boolean>

    abstract fun reportIsConnected() : Boolean

    abstract fun networkType() : Int

    fun getCurrentConnectionType() : ConnectionType {
        // When not connected the result is none, and networkType is not consulted.
        if (!reportIsConnected()) {
            return ConnectionType.none
        }

        return when(networkType()) {
            0 -> ConnectionType.cellular
            1 -> ConnectionType.wifi
            2 -> ConnectionType.cellular
            3 -> ConnectionType.cellular
            4 -> ConnectionType.cellular
            5 -> ConnectionType.cellular
            9 -> ConnectionType.wired
            else -> ConnectionType.other
        }
    }

    enum class ConnectionType {
        cellular, wifi, wired, other, none
    }

}
