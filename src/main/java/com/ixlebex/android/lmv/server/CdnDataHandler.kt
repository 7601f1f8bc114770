/*
 * Serves resources requested under the CDN routes. When segment 4 of the path is "m" or "g", it
 * builds a hash from segments 2 and 5 and looks up a matching valid resource in the repository. It
 * returns that resource's stored bytes, minus the first 20, as a gzip-encoded body. In every other
 * case it removes "/regions/eu", maps the path through the downloader, and passes a rewritten
 * session to the base static handler.
 */
package com.ixlebex.android.lmv.server

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.Response.IStatus
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource
import java.io.ByteArrayInputStream

internal class CdnDataHandler : LoggingStaticPageHandler() {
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
    // Init parameters are positional and follow the addRoute order: 0 is the data root used by the
    // static handler, 1 the downloader, 2 the repository.
    val brd = uriResource.initParameter(1, BinaryResourceDownloader::class.java)
    val viewableDB = uriResource.initParameter(2, ViewableRepository::class.java)
    // For "/cdn/abc/x/m/def" the split gives ["", "cdn", "abc", "x", "m", "def"], so the type
    // prefix is "m" and the hash is "abc" + "def" = "abcdef".
    val parts = session.uri.split("/")
    if (parts[4] == "m" || parts[4] == "g") {
      val otgType = OTGResourceType.fromPrefix(parts[4])
      val otgMatch = viewableDB
          .getValidResourcesByType(otgType, listOf(OTGResourceHash(parts[2] + parts[5])))
          .list()
      // If nothing matches, or the match has null data, control falls through to the file-based
      // lookup below.
      if (!otgMatch.isEmpty()) {
        val gzippedData = otgMatch.first().data
        if (gzippedData != null) {
          // Drop the first 20 bytes of the stored data and serve the rest gzip-encoded
          val data = gzippedData.copyOfRange(20, gzippedData.size)
          val dataStream = ByteArrayInputStream(data)
          // The declared length, size minus 20, equals data.size after the copy. Stored data
          // shorter than 20 bytes makes copyOfRange throw before this point.
          return newFixedLengthResponse(
              Response.Status.OK,
              "",
              dataStream,
              (gzippedData.size - 20).toLong()
          ).apply {
            mimeType = "" // TODO: what mime type?
            addHeader("Content-Type", mimeType)
            addHeader("Content-Encoding", "gzip")
            setGzipEncoding(true)
          }
        }
      }
    }
    // Removing the region prefix lets both route trees resolve to the same relative path.
    val hardcodedRequest = session.uri.replace("/regions/eu", "")

    // A null mapping becomes an empty path, which the base handler resolves against the data root.
    val moreSpecificPath = brd.relativeFilePathFromUrlPath(hardcodedRequest) ?: ""

    // This will end up returning a "404 Not Found" for unpackaged resources.
    return super.get(
        uriResource, urlParams, RewrittenSession(moreSpecificPath, session)
    )
  }
}
