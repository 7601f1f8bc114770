/*
 * Adds a fixed x-ads-dest destination entry to a caller's request headers.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

object GGRfiHeaders {
    private const val X_ADS_DEST_KEY = "x-ads-dest"
    private const val X_ADS_DEST_VALUE = "cosv3"

    fun setCOSv3tHeaders(headers: RequestHeaders.Headers?): RequestHeaders.Headers {
        val headers = mutableMapOf<String, String>(
            X_ADS_DEST_KEY to X_ADS_DEST_VALUE
        ).apply {

            // Caller entries are copied in last, so a caller's own x-ads-dest value replaces the
            // fixed one, and null input leaves only that entry.
            headers?.headers?.let { putAll(it) }

        }
        return RequestHeaders.Headers(headers)
    }
}
