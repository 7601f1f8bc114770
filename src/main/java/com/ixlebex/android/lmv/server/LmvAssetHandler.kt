/*
 * Serves the viewer's static files. It strips the route prefix from the request and resolves the
 * rest under the directory passed as init parameter 0, answering 404 when the canonical path falls
 * outside that directory. A directory becomes its index.html or index.htm, and an existing regular
 * file is streamed in chunks. Otherwise the same relative path is opened from the AssetManager
 * (init parameter 1) under "bim360-viewer/", and any failure there also yields a 404.
 */
package com.ixlebex.android.lmv.server

import android.content.res.AssetManager
import com.ixlebex.android.extensions.join
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.Response.IStatus
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.NanoHTTPD.getMimeTypeForFile
import fi.iki.elonen.NanoHTTPD.newChunkedResponse
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import fi.iki.elonen.router.RouterNanoHTTPD.Error404UriHandler
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource
import fi.iki.elonen.router.RouterNanoHTTPD.normalizeUri
import java.io.File
import java.io.IOException
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal class LmvAssetHandler : LoggingStaticPageHandler() {
  /**
   * Empty segments are dropped, so "//a/b/" gives ["a", "b"].
   */
  private fun getPathArray(uri: String): Array<String> {
    return uri.split("/".toRegex())
        .toTypedArray()
        .filter { it.length > 0 }
        .toTypedArray()
  }

  /**
   * Walks up the parents of the canonical file and returns true if it or any ancestor equals the
   * canonical base. Canonicalising resolves "..", so a request for "base/../x" is rejected.
   */
  private fun isWithin(base: File, file: File): Boolean {
    val root = base.canonicalFile
    var current: File? = file.canonicalFile
    while (current != null) {
      if (current == root) {
        return true
      }
      current = current.parentFile
    }
    return false
  }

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

    // Remove common path prefix
    var localUri = normalizeUri(session.uri)
    val base = uriResource.uri
    // The route pattern and the request are compared character by character, and the request is
    // cut at the first difference. Example: pattern "/(.)*" and "/app/x.js" differ at index 1,
    // leaving "app/x.js". If no difference is found within len, the URI is kept whole.
    val len = Math.min(base.length, localUri.length)

    for (i in 0 until len) {
      if (base[i] != localUri[i]) {
        localUri = localUri.substring(i)
        localUri = normalizeUri(localUri)
        break
      }
    }

    // The single-argument initParameter reads index 0, which is the directory given to addRoute.
    val dir = uriResource.initParameter(File::class.java)
    val requested = dir.join(*getPathArray(localUri))
    if (!isWithin(dir, requested)) {
      return Error404UriHandler().get(uriResource, urlParams, session)
    }

    // Add in index.html if specified
    var file = requested
    // index.htm is tried only when index.html is missing. If neither exists, the missing path
    // leads to the asset fallback.
    if (requested.isDirectory) {
      file = File(file, "index.html")
      if (!file.exists()) {

        // Check for index.htm if required
        file = File(file.parentFile, "index.htm")
      }
    }

    var res: Response

    // Serve the requested value
    res = if (!file.exists() || !file.isFile) {

      res = try {
        // Try to find the file in the asset directory
        val assetManager = uriResource.initParameter(1, AssetManager::class.java)

        // The asset lookup uses the prefix-stripped URI, while the MIME type below comes from the
        // resolved file name.
        val stream = assetManager.open("bim360-viewer/" + localUri)
        newChunkedResponse(
            status, getMimeTypeForFile(file.name), stream
        )
      } catch (ioe: Exception) {

        // Misses whose path contains "favicon.ico" are not logged. Every failure, logged or not,
        // still returns a 404.
        if (!localUri.toLowerCase().contains("favicon.ico")) {
          Timber.e(LmvAssetHandlerLoadException("Error loading $localUri", ioe))
        }
        val handler = Error404UriHandler()
        handler.get(uriResource, urlParams, session)
      }
      res
    } else {
      try {
        // If opening the file throws IOException, the response is REQUEST_TIMEOUT with no body.
        newChunkedResponse(
            status, getMimeTypeForFile(file.name), fileToInputStream(file)
        )
      } catch (e: IOException) {
        newFixedLengthResponse(
            Response.Status.REQUEST_TIMEOUT, "text/plain", null
        )
      }
    }
    return res
  }
}
