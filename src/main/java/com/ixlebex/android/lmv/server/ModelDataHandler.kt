/*
 * Maps model-data and derivative URLs to files in the data root. It strips any of four known route
 * prefixes, URL-encodes the remainder and asks the downloader for a relative file path. That path
 * is served through the logging static handler, and a MIME type is then chosen from the file
 * suffix.
 */
package com.ixlebex.android.lmv.server

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.Response.IStatus
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource
import java.io.File
import java.net.URLEncoder

internal class ModelDataHandler : LoggingStaticPageHandler() {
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

    // Order matters here: the "/regions/eu/modeldata/file/" prefix is removed before
    // "/modeldata/file/", which would otherwise match inside it and leave "/regions/eu". The
    // encoder also escapes "/" and turns spaces into "+", so "a b(1).json" becomes
    // "a%20b%281%29.json".
    val urlPath = URLEncoder.encode(
        session.uri
            .replace("/regions/eu/modeldata/file/", "")
            .replace("/modeldata/file/", "")
            .replace("/derivativeservice/v2/derivatives/", "")
            .replace("/derivativeservice/v2/regions/eu/derivatives/", ""),
        "utf-8"
    ).replace("+", "%20").replace("(", "%28").replace(")", "%29")

    val moreSpecificPath = brd.relativeFilePathFromUrlPath(urlPath) ?: ""
    val filename = File(moreSpecificPath).name
    // The suffix is the text after the last dot, or the whole name if there is no dot. Both "json"
    // and "jsonz" map to application/json, and any other suffix gives an empty MIME type.
    val suffix = filename.split(".").last()

    // This will end up returning a "404 Not Found" for unpackaged resources.
    val response = super.get(
        uriResource, urlParams, RewrittenSession(moreSpecificPath, session)
    )
    response.mimeType = mapOf("json" to "application/json", "jsonz" to "application/json")[suffix] ?: ""
    response.addHeader("Content-Type", response.mimeType)
    return response
  }
}
