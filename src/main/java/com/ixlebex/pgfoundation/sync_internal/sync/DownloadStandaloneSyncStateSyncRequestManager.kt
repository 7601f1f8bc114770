/*
 * Builds each download sync request from fixed subclass settings combined with the current sync
 * state.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.StandardHTTPHeaders

/**
 * Download Sync request manager that builds requests from a host, a path,
 * default query params and the query params of the sync state
 */
abstract class DownloadStandaloneSyncStateSyncRequestManager <SyncStatePayload : DownloadSyncStatePayload>
    : DownloadSyncRequestManager<SyncStatePayload> {

    protected abstract val host: APIHost
    protected abstract val path: String
    /**
     * Defaults to GET; only GET and POST can carry a body.
     */
    protected open val requestMethod: Request.Method =  Request.Method.GET
    protected open val defaultQueryParams: Map<String, String>? = null
    protected open val requestHeaders: RequestHeaders.Headers? = null

    override fun requestForState(state: SyncStatePayload?): DownloadSyncRequest {
        // State query params are applied after the defaults, so state wins on a shared key:
        // defaults {limit=100} with state {limit=50, token=t} give {limit=50, token=t}.
        val queryParams = (defaultQueryParams?.toMutableMap() ?: mutableMapOf()).also {
            it.putAll(state?.requestQueryParams ?: emptyMap())
        }

        // GET sends a body only when requestBody returns one, POST falls back to an empty JSON
        // object, and every other method sends no body.
        val requestBody: String? = when (requestMethod) {
                Request.Method.GET -> requestBody(state)
                Request.Method.POST -> requestBody(state) ?: "{}"
            else -> null
        }

        val headers = RequestHeaders.Headers.Builder(requestHeaders).apply {
            // An empty or absent body adds no content type header.
            if (!requestBody.isNullOrEmpty()) {
                addHeader(StandardHTTPHeaders.CONTENT_TYPE, "application/json")
            }
        }.buildOrNull()

        // An empty merged map is passed as null, so no query params are sent.
        return DownloadSyncRequest(host, path, queryParams.takeIf { it.isNotEmpty() }, requestBody, requestMethod, headers)
    }

    /**
     * Hook for subclasses to supply a JSON body from the state.
     */
    open fun requestBody(state: SyncStatePayload?): String? = null
}
