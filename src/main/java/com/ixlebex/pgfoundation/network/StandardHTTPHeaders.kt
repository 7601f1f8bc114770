/*
 * Standard HTTP header names as RequestHeaders.Header values, each holding its exact wire
 * spelling.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

enum class StandardHTTPHeaders(
    override val headerName: String
): RequestHeaders.Header {
    CONTENT_TYPE(headerName = "Content-Type"),
    ACCEPT_ENCODING("Accept-Encoding")
}
