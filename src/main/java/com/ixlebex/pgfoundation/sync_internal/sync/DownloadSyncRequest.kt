/*
 * Holds the parts of one download sync request and builds the network Request from them.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request

class DownloadSyncRequest(
    val host: APIHost,
    val path: String,
    val queryParams: Map<String, String>?,
    val requestBody: String? = null,
    val requestMethod: Request.Method,
    val headers: RequestHeaders.Headers?,
) {
    /**
     * Builds a new Request on every access, without passing the host into it.
     */
    val request: Request
        get() = Request(path, queryParams, requestBody, requestMethod, headers)
}
