package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * Only names ending in lowercase .gz get identity encoding; all others return null.
 */
fun getAcceptEncodingHeaders(filename: String): RequestHeaders.Headers? {
  return if (filename.endsWith(".gz")) {
    getIdentityAcceptEncodingHeaders()
  } else {
    null
  }
}

// Helper that sets the Accept-Encoding header to identity, asking the server
// not to apply any further encoding to the response.
fun getIdentityAcceptEncodingHeaders() =
  RequestHeaders.Headers.fromHeaderMap(mapOf(StandardHTTPHeaders.ACCEPT_ENCODING to "identity"))
