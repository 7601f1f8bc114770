/*
 * Turns a Photo into a ResourceDownload for either its source file or its thumbnail. Each download
 * combines the photo's file item, a download URL and a localized description. The URL is the
 * photo's stored URL when that parses, and otherwise one built from the region environment and
 * project mode. The priority falls back to the file item type's default. Instances are
 * project-scoped with a fixed environment and mode, while the companion's static URL builders take
 * both as arguments.
 */
package com.ixlebex.android.helpers

import android.content.Context
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toUrlOrNull
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.network.RegionEnvironment
import java.net.URL
import javax.inject.Inject

@ProjectScope
class PhotoResourceDownloadFactory @Inject constructor(
    @AppContext private val context: Context,
    private val environment: RegionEnvironment,
    private val projectMode: ProjectMode,
    private val photoUtils: PhotoModelUtils
) {
    /**
     * Pairs the source file item with the source asset URL and the non-thumbnail description.
     */
    fun createResourceDownloadPhoto(photo: Photo, priority: Int?): ResourceDownload {
        val fileItem = photo.sourceFileItem
        return createResourceDownload(
            fileItem,
            getPhotoSourceAssetURL(
                environment,
                projectMode,
                photo
            )
                .toString(),
            getPhotoDescription(
                photo,
                false
            ),
            priority
        )
    }

    private fun getPhotoDescription(photo: Photo, isThumb: Boolean): String {
        // With no title, a default one is generated from the uid, image type, takenOn (null when
        // absent) and createdAt.
        return (photo.title ?: photo.let {
            photoUtils.generateDefaultTitle(it.uid, it.imageType, it.takenOn?.let { AbsoluteDateTime(it) }, AbsoluteDateTime(it.createdAt))
        }).let {
            // The resolved title becomes the single format argument of the thumbnail or full-item
            // string resource.
            context.getString(if (isThumb) R.string.photo_thumb_item else R.string.photo_item, it)
        }
    }

    /**
     * Same flow as createResourceDownloadPhoto, but uses the thumbnail file item, the thumbnail
     * URL and the thumbnail description.
     */
    fun createResourceDownloadPhotoThumb(photo: Photo, priority: Int?): ResourceDownload {
        val fileItem = photo.thumbFileItem
        return createResourceDownload(
            fileItem,
            getPhotoThumbAssetURL(
                environment,
                projectMode,
                photo
            )
                .toString(),
            getPhotoDescription(
                photo,
                true
            ),
            priority
        )
    }

    private fun createResourceDownload(
        fileItem: FileItem,
        downloadUrl: String?,
        description: String,
        priority: Int?
    ): ResourceDownload {
        // Arguments are positional, so their order must match the ResourceDownload constructor.
        // Only a null priority falls back to the type default, so a priority of 0 is kept as 0.
        return ResourceDownload(
            downloadUrl,
            fileItem.projectUid,
            fileItem.itemUid,
            fileItem.fileName,
            description,
            fileItem.fileItemType.resourceDownloadCode,
            priority ?: fileItem.fileItemType.defaultPriority
        )
    }

    companion object {
        /**
         * These values become the final "asset/{type}" path segment built by getPhotoAssetURL.
         */
        const val PHOTO_TYPE_SOURCE = "source"
        const val PHOTO_TYPE_FULL = "full"
        const val PHOTO_TYPE_THUMB = "thumb"

        @JvmStatic
        fun getPhotoSourceAssetURL(
            env: RegionEnvironment,
            projectMode: ProjectMode,
            photo: Photo
        ): URL? {
            // The stored fileUrl wins when it is non-null and toUrlOrNull yields a URL. Otherwise
            // a URL is built with the "source" asset type.
            return photo.fileUrl?.toUrlOrNull()
                ?: getPhotoAssetURL(
                    env,
                    projectMode,
                    photo.projectUid,
                    photo.uid,
                    PHOTO_TYPE_SOURCE
                )
        }

        @JvmStatic
        fun getPhotoThumbAssetURL(
            env: RegionEnvironment,
            projectMode: ProjectMode,
            photo: Photo
        ): URL? {
            // Same fallback as the source URL, using thumbnailUrl and the "thumb" asset type.
            return photo.thumbnailUrl?.toUrlOrNull()
                ?: getPhotoAssetURL(
                    env,
                    projectMode,
                    photo.projectUid,
                    photo.uid,
                    PHOTO_TYPE_THUMB
                )
        }

        @JvmStatic
        private fun getPhotoAssetURL(
            env: RegionEnvironment,
            projectMode: ProjectMode,
            project: String,
            photo: String,
            assetType: String
        ): URL? {
            val photoServiceUrl = when (projectMode) {
                ProjectMode.IXLEBEX -> env.cacahuete + "v3"
                ProjectMode.BUILD -> env.photosBackendUrl + "v0"
            }
            // For example, IXLEBEX with project "p1", photo "ph1" and "thumb" gives cacahuete +
            // "v3/project/p1/photo/ph1/asset/thumb". The segment is singular "photo" here, unlike
            // the "photos" paths in PGUrlHelper.
            return "$photoServiceUrl/project/$project/photo/$photo/asset/$assetType".toUrlOrNull()
        }
    }
}
