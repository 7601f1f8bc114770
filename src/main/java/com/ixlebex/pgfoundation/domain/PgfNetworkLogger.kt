/*
 * Declares the sink for NetworkLog entries and an optional global debug instance.
 */
package com.ixlebex.pgfoundation.domain

interface PgfNetworkLogger {
    fun log(networkLog: NetworkLog)
}

var debugNetworkLogger: PgfNetworkLogger? = null
