/*
 * Fetches the zipped source through ResourceFetcher, then unpacks it into the destination item's
 * local folder on the io scheduler and logs the file count.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.domain.helpers.ZipHelper
import com.ixlebex.android.io.filesystem.FileSystem

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.io.File

import timber.log.Timber
import javax.inject.Inject

class ZipExtractor @Inject constructor(private val fileSystem: FileSystem,
                   private val resourceFetcher: ResourceFetcher): Extractor {
  override fun extract(sourceFile: File, destination: ResourceFetcher.Args.PG): Completable {
    // sourceFileArgs must not be null; if it is, the NullPointerException is thrown straight from
    // extract instead of through the Completable.
    return resourceFetcher.getFile(destination.sourceFileArgs!!)
        .observeOn(Schedulers.io())
        .map { zippedBimModel ->
          val destinationFolder = fileSystem.getLocalFile(destination.fileItem)
          // observeOn above moves the unzip onto an io thread; ignoreElements below drops the
          // mapped values, so the result only signals completion or error.
          val unzippedFiles = ZipHelper.unzip(zippedBimModel, destinationFolder)
          Timber.v("Extracted %s files from archive in project %s", unzippedFiles.size, destination.fileItem.projectUid)
        }.ignoreElements()
  }
}
