/*
 * Local HTTP server on the given port that routes viewer requests to handler classes. Each route's
 * extra arguments become init parameters, which the handlers read back by position. Every route
 * gets the matching directory at index 0, and some add the downloader and repository after it.
 */
package com.ixlebex.android.lmv.server

import android.content.res.AssetManager
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import fi.iki.elonen.router.RouterNanoHTTPD
import java.io.File

internal class OtgLocalHttpServer(
  val port: Int,
  val otgDb: ViewableRepository,
  val brd: BinaryResourceDownloader,
  val assetRoot: String,
  val dataRoot: String,
  val assetManager: AssetManager
) : RouterNanoHTTPD(port) {
  init {
    // The routes read the constructor properties, which Kotlin assigns before this init block
    // runs.
    this.addMappings()
  }

  override fun addMappings() {
    // Files under this tree are served straight from the data root with no path rewriting.
    this.addRoute("/data/viewables/(.)*", LoggingStaticPageHandler::class.java, File(dataRoot))

    // Parameter order is fixed: the File at index 0 for the static handler, then the downloader at
    // index 1.
    this.addRoute("/modeldata/manifest/(.)*", ModelManifestHandler::class.java, File(dataRoot), brd)
    this.addRoute("/regions/eu/modeldata/manifest/(.)*", ModelManifestHandler::class.java, File(dataRoot), brd)

    this.addRoute("/modeldata/file/(.)*", ModelDataHandler::class.java, File(dataRoot), brd)
    this.addRoute("/regions/eu/modeldata/file/(.)*", ModelDataHandler::class.java, File(dataRoot), brd)

    this.addRoute("/derivativeservice/v2/derivatives/(.)*", ModelDataHandler::class.java, File(dataRoot), brd)
    this.addRoute("/derivativeservice/v2/regions/eu/derivatives/(.)*", ModelDataHandler::class.java, File(dataRoot), brd)

    // Both trees map to the same underlying resources in the `otgDb`.
    this.addRoute("/cdn/(.)*", CdnDataHandler::class.java, File(dataRoot), brd, otgDb)
    this.addRoute("/regions/eu/cdn/(.)*", CdnDataHandler::class.java, File(dataRoot), brd, otgDb)

    // All of "/" should _always_ map to the LMV in the assets folder
    this.addRoute("/(.)*", LmvAssetHandler::class.java, File(assetRoot), assetManager)
  }
}
