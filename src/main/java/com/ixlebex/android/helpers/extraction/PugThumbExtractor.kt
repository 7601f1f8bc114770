/*
 * Reads a sheet thumbnail out of a pug file with PugReader and saves it to the local file for the
 * destination item.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.parsers.PugReader

import io.reactivex.Completable

import java.io.File
import java.io.IOException

import timber.log.Timber
import javax.inject.Inject

class PugThumbExtractor @Inject constructor(private val fileSystem: FileSystem) : Extractor {
  override fun extract(sourceFile: File, destination: ResourceFetcher.Args.PG): Completable {
    // Parse and I/O failures are logged and swallowed, so the Completable still completes; any
    // other exception reaches subscribers as an error.
    return Completable.fromCallable {
      try {
        val pugReader = PugReader(sourceFile)
        val thumbnailFile = fileSystem.createLocalFile(destination.fileItem)
        pugReader.saveThumbnailFile(thumbnailFile)
        Timber.v("Created sheet thumbnail %s", destination.uid)
      } catch (e: PugReader.PugException) {
        Timber.w(e, "Failed to extract thumbnail for sheet (%s)", destination.fileItem.itemUid)
      } catch (e: IOException) {
        Timber.w(e, "Failed to create thumbnail file for sheet (%s)", destination.fileItem.itemUid)
      }
    }
  }

}
