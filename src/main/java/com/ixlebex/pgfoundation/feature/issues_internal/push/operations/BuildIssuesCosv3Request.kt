package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/*
* Builds request headers that route issue requests to cosv3, keeping any existing headers.
*/
internal open class BuildIssuesCosv3Request {
    companion object {
        fun setNewHeader(existingHeader: RequestHeaders.Headers?): RequestHeaders.Headers {
            // Existing headers are added after the routing entry, so an existing "x-ads-dest"
            // value overrides "cosv3".
            val headers = mutableMapOf<String, String>("x-ads-dest" to "cosv3")
            existingHeader?.headers?.let { headers.putAll(it) }
            return RequestHeaders.Headers(headers)
        }
    }
}
