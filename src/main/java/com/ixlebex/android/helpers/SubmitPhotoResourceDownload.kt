/*
 * Queues downloads for photo source files or thumbnails that are not yet on local storage. Each
 * public method skips photos whose local file exists and builds one ResourceDownload per missing
 * file through the factory. It then hands the batch to submitForDownload, which bulk-inserts the
 * records and starts ResourceDownloadService only while the app is in the foreground.
 */
package com.ixlebex.android.helpers

import android.content.Context
import android.content.Intent
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.services.ResourceDownloadService
import javax.inject.Inject

@ProjectScope
class SubmitPhotoResourceDownload @Inject constructor(
    @AppContext private val context: Context,
    private val applicationHelper: ApplicationHelper,
    private val fileSystem: FileSystem,
    private val photoResourceDownloadFactory: PhotoResourceDownloadFactory
) {
    fun downloadPhotos(photos: Collection<Photo>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList<ResourceDownload>()
        for (photo in photos) {
            if (!fileSystem.getLocalFile(photo.sourceFileItem).exists()) {
                resourceDownloads.add(photoResourceDownloadFactory.createResourceDownloadPhoto(photo, priority))
            }
        }
        submitForDownload(resourceDownloads)
    }

    fun downloadPhotoThumbs(photos: Collection<Photo>, priority: Int?) {
        val resourceDownloads: MutableList<ResourceDownload> = ArrayList()
        for (photo in photos) {
            if (!fileSystem.getLocalFile(photo.thumbFileItem).exists()) {
                resourceDownloads.add(photoResourceDownloadFactory.createResourceDownloadPhotoThumb(photo, priority))
            }
        }
        submitForDownload(resourceDownloads)
    }

    private fun submitForDownload(resourceDownloads: List<ResourceDownload>) {
        // An empty batch, from empty input or from every file already being present, inserts
        // nothing and does not start the service.
        if (resourceDownloads.isNotEmpty()) {
            CrudMapper(context, ResourceDownload.EMPTY).bulkInsert(resourceDownloads)
            startDownloadService()
        }
    }

    private fun startDownloadService() {
        // When the app is not in the foreground, the records are still inserted but the service is
        // not started.
        if (applicationHelper.isApplicationInForeground()) {
            context.startService(Intent(context, ResourceDownloadService::class.java))
        }
    }
}
