/*
 * Adds tag setting and info-level logging with an attribute map to PgfNetworkLogger; attribute
 * values may be null.
 */
package com.ixlebex.android.log

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger

interface NetworkLogger : PgfNetworkLogger {
    fun addTag(key: String, value: String)

    fun i(message: String, attributes: Map<String, Any?>)
}
