/*
 * Base for push tasks that upload a photo as two files, the full source and its thumbnail, on top
 * of FileSubmission's upload flow. The photo is read from the push item's JSON body, and each file
 * gets its own token request tagged "full" or "thumb". Token fetching and uploading both switch on
 * projectMode: IXLEBEX uses the Cacahuete and asset API services, while BUILD uses the
 * environment's photo service and OSS upload helper. Subclasses can override getPhoto and use
 * toParams to build the photo record's body.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemReadException
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import java.io.File
import kotlinx.coroutines.runBlocking
import retrofit2.Response

abstract class BasePhotoSubmission(
    app: IxleBexApp,
    item: PushItem,
    projectMode: ProjectMode
) : FileSubmission(app, item, projectMode) {

    /**
     * Order matters: fetchFileTokens reads index 0 as the source and index 1 as the thumbnail.
     */
    override fun getFileItems(pushItem: PushItem): Array<FileItem> {
        val photo = getPhoto(pushItem)

        return arrayOf(
            photo.getSourceFileItem(projectMode),
            photo.getThumbFileItem(projectMode)
        )
    }

    /**
     * A body that Photo.fromJson can't turn into a photo raises SyncItemReadException.
     */
    protected open fun getPhoto(pushItem: PushItem): Photo {
        return Photo.fromJson(pushItem.body) ?: throw SyncItemReadException(pushItem)
    }

    /*
     * Photos require two tokens per upload; one for the source and one for the thumb.
     */
    override fun fetchFileTokens(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileSizes: Array<Long>
    ): List<Response<AssetToken>> {
        // fileSizes must line up with fileItems, and the returned list keeps the same order, with
        // the source token first.
        return arrayListOf<Response<AssetToken>>().apply {
            this.add(fetchFileToken(app, fileItems[0], fileSizes[0]))
            this.add(fetchThumbnailToken(app, fileItems[1], fileSizes[1]))
        }
    }

    private fun fetchFileToken(
        app: IxleBexApp,
        fileItem: FileItem,
        fileSize: Long
    ): Response<AssetToken> {
        return fetchToken(app, fileItem, fileSize, "full")
    }

    private fun fetchThumbnailToken(
        app: IxleBexApp,
        thumbnailFileItem: FileItem,
        fileSize: Long
    ): Response<AssetToken> {
        return fetchToken(app, thumbnailFileItem, fileSize, "thumb")
    }

    private fun fetchToken(
        app: IxleBexApp,
        fileItem: FileItem,
        fileSize: Long,
        size: String
    ): Response<AssetToken> {
        // Each token request carries the item uid and file size; video items also send the video
        // image type.
        val params = hashMapOf<String, Any>(
            "uid" to fileItem.itemUid,
            "filesize" to fileSize
        )

        if (fileItem.fileItemType == FileItem.FileItemType.VIDEO) {
            params["image_type"] = PhotoImageType.VIDEO.imageType
        }

        // IXLEBEX makes a blocking Retrofit call, and BUILD calls a suspend function under
        // runBlocking, which holds the current thread until it returns, so both branches are
        // synchronous.
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                app.cacahueteService.photoToken(
                    fileItem.projectUid,
                    fileItem.itemUid,
                    size,
                    params
                ).execute()
            }
            ProjectMode.BUILD -> {
                runBlocking {
                    app.environmentComponent.photoService.photoToken(
                        fileItem.projectUid,
                        fileItem.itemUid,
                        size,
                        params
                    )
                }
            }
        }
    }

    override fun uploadFileWithToken(
        app: IxleBexApp,
        file: File,
        token: AssetToken
    ): Response<Any> {
        // Each branch sends the token to a different upload client, so the token must come from
        // the same project mode.
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                UploadFileHelper.uploadFile(app.environmentComponent.assetApiService, file, token)
            }
            ProjectMode.BUILD -> {
                app.environmentComponent.ossUploadFileHelper.uploadFile(file, token)
            }
        }
    }

    /**
     * user_created_at is sent wrapped as {"$date": millis} by default, or as bare millis when the
     * flag is false.
     */
    protected fun Photo.toParams(
        isMongoDbFormatUserCreatedAt: Boolean = true
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["key"] = uid
            this["title"] = title
            if (isMongoDbFormatUserCreatedAt)
                this["user_created_at"] = mapOf("\$date" to userCreatedAt.toEpochMilli())
            else
                this["user_created_at"] = userCreatedAt.toEpochMilli()
            // At most one link is written. When both an issue uid and an annotation uid are set,
            // only "punch" is written, because run returns a non-null Unit and the elvis branch is
            // skipped.
            issueUid?.run {
                this@apply["punch"] = issueUid
            } ?: annotationUid?.run {
                this@apply["annotation"] = annotationUid
            }
            (this@toParams.latitude to this@toParams.longitude).let { coords ->
                if (coords.first != null && coords.second != null) {
                    // Coordinates are sent only as a pair, so a photo with just a latitude gets
                    // neither key.
                    this@apply["latitude"] = coords.first
                    this@apply["longitude"] = coords.second
                }
            }
            this["image_type"] = imageType.imageType
            sheetUid?.run {
                this@apply["sheet"] = sheetUid
            }
            // Null optional fields are left out of the map rather than sent as null.
            type?.run {
                this@apply["type"] = type
            }
            takenOn?.run {
                this@apply["taken_on"] = mapOf("\$date" to toEpochMilli())
            }
            // The location id is sent as its string form.
            locationId?.run {
                this@apply["location_id"] = locationId.toString()
            }
        }
    }
}
