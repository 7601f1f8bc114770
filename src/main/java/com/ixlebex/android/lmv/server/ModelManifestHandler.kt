/*
 * Serves manifest requests. It passes the raw request URI to the downloader's path mapping and
 * lets the base static handler serve the result through a rewritten session. It then adds a JSON
 * Content-Type. Unlike the model-data handler, the path is neither stripped of prefixes nor
 * encoded first.
 */
package com.ixlebex.android.lmv.server

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.Response.IStatus
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource

internal class ModelManifestHandler : LoggingStaticPageHandler() {
  override fun getStatus(): IStatus = Status.OK

  override fun getMimeType(): String {
    throw IllegalStateException("Shouldn't be called")
  }

  override fun getText(): String {
    throw IllegalStateException("Shouldn't be called")
  }

  override fun get(
      uriResource: UriResource,
      urlParams: MutableMap<String, String>,
      session: IHTTPSession
  ): Response {
    val brd = uriResource.initParameter(1, BinaryResourceDownloader::class.java)
    val path = session.uri

    // A null mapping becomes an empty path, resolved against the data root.
    val moreSpecificPath = brd.relativeFilePathFromUrlPath(path) ?: ""

    // This will end up returning a "404 Not Found" for unpackaged resources.
    val response = super.get(
        uriResource, urlParams, RewrittenSession(moreSpecificPath, session)
    )
    // The header is added after the response is built, whatever its status, so a 404 carries it as
    // well.
    response.addHeader("Content-Type", "application/json")
    return response
  }
}
