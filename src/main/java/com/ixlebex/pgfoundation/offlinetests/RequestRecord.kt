/*
 * Serializable record of a request's host, method and path, which inherits the identifier from
 * PathData.
 */
package com.ixlebex.pgfoundation.offlinetests

import com.ixlebex.pgfoundation.network.Request
import kotlinx.serialization.Serializable

@Serializable
data class RequestRecord(
    override val host: String,
    override val method: Request.Method,
    override val path: String
) : PathData
