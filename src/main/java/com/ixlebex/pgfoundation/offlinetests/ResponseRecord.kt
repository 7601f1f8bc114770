/*
 * Serializable record that pairs a request's host, method and path with its response headers,
 * status code and nullable body, keyed by the inherited identifier.
 */
package com.ixlebex.pgfoundation.offlinetests

import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRecord(
    override val host: String,
    override val method: Request.Method,
    override val path: String,
    val responseHeaders: Map<String, String>,
    val responseCode: HttpStatusCode,
    val responseBody: String?
) : PathData
