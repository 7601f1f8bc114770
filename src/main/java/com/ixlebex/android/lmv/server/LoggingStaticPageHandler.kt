/*
 * Wraps the router's static page handler so that each GET is logged at debug level after its
 * response is built. The log records the request URI, the route pattern, the status, the MIME type
 * and the Content-Encoding header. Subclasses call super.get with a rewritten session, so their
 * file lookups are logged through this path too.
 */
package com.ixlebex.android.lmv.server

import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.router.RouterNanoHTTPD.StaticPageHandler
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource
import timber.log.Timber

internal open class LoggingStaticPageHandler : StaticPageHandler() {
  override fun get(
      uriResource: UriResource,
      urlParams: MutableMap<String, String>,
      session: IHTTPSession
  ): Response {
    val response = super.get(uriResource, urlParams, session)
    Timber.d("Request: %s via %s", session.uri, uriResource.uri)
    Timber.d("Response: %s %s '%s'", response.status, response.mimeType, response.getHeader("Content-Encoding") ?: "")
    return response
  }
}
