/*
 * Turns a share intent that carries several items into photo or video creation results, one for
 * each URI in its clip data. Each URI is checked for video and sent to createVideo or createPhoto
 * from BasePhotoFetcher, marked as coming from the device library. All items get one GPS location,
 * looked up once before the loop. An intent that is null, or that has no clip data, gives an empty
 * list, and the second case is also logged.
 */
package com.ixlebex.android.components.fetchers

import android.content.Context
import android.content.Intent
import com.ixlebex.android.core.util.toUriList
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.extensions.isVideo
import com.ixlebex.pgfoundation.ProjectUid
import timber.log.Timber

class PhotosBulkShareFetcher
constructor(
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    projectMode: ProjectMode,
    photoUtils: PhotoModelUtils
) : BasePhotoFetcher(context, fileSystem, projectUid, projectMode, photoUtils) {

    fun resultToPhotos(data: Intent?, defaults: PhotoModelDefaults): List<PhotoCreationResult> {
        if (data == null) return emptyList()

        return when {
            data.clipData != null -> {
                // The safe call keeps the type nullable even though it was checked just above, and
                // orEmpty turns null into an empty list.
                val uris = data.clipData?.toUriList()
                    .orEmpty()
                // Location is looked up once and shared by all shared items
                val gpsLocation = getGPSLocation()
                // Results come out in the same order as the clip data items.
                uris.map {
                    if (it.isVideo(context)) {
                        createVideo(it, defaults, FetcherSourceOption.device_library, gpsLocation = gpsLocation)
                    } else {
                        createPhoto(it, defaults, FetcherSourceOption.device_library, gpsLocation = gpsLocation)
                    }
                }
            }
            else -> {
                // Items carried only in the intent's data URI are not read here.
                Timber.e("Unexpected call to PhotosBulkShareFetcher#resultToPhotos with null clipData.")
                emptyList()
            }
        }
    }
}
