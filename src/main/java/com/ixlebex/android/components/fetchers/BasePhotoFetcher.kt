/*
 * Copies media picked from a content Uri into the project's local storage, checks its size, and
 * writes a JPEG thumbnail beside it, returning a success or typed failure result for photos,
 * videos and attachments. Each create method builds a model, copies the stream with
 * FileHelper.copy, rejects files outside the byte limits, and reads EXIF or MediaMetadataRetriever
 * data for orientation, capture time and coordinates. Photos are decoded at reduced size through
 * getScaledBitmapFromInputStream, rotated and then written. Video thumbnails come from
 * ThumbnailUtils through createVideoThumbnail, which is also reachable without an instance.
 * Bitmaps are recycled in finally blocks or right after writing.
 */
package com.ixlebex.android.components.fetchers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.util.Size

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.ixlebex.android.analytics.ExifAnalytics
import com.ixlebex.android.components.attachments.AttachmentModelBuilder
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.components.attachments.component.AttachmentCreationSource
import com.ixlebex.android.components.attachments.component.AttachmentCreationType
import com.ixlebex.android.core.util.LocationFetcher
import com.ixlebex.android.core.util.RxFusedLocation
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.Is360PhotoMetadata
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoEditResult
import com.ixlebex.android.photos.PhotoModelBuilder
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.PhotoThumbnailCreatorArgs
import com.ixlebex.android.photos.extensions.fileName
import com.ixlebex.android.photos.extensions.getCreationDate
import com.ixlebex.android.photos.extensions.getExifData
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException
import java.io.InputStream

import timber.log.Timber

/**
 * Subclasses inherit the creation pipeline; projectUid and projectMode choose which thumbnail file
 * items are written, and photoUtils supplies source file items, default titles and EXIF capture
 * dates.
 */
abstract class BasePhotoFetcher(
        val context: Context,
        val fileSystem: FileSystem,
        val projectUid: ProjectUid,
        val projectMode: ProjectMode,
        val photoUtils: PhotoModelUtils
) {

    /**
     * Built on first use, so no location client exists until getGPSLocation is called.
     */
    private val locationFetcher: LocationFetcher by lazy {
        RxFusedLocation(context)
    }

    /**
     * Returns Failure for an unreadable stream, a copy error, a size outside
     * MIN_BYTES..MAX_BYTES_PHOTO, or an undecodable image. It returns Success only when the
     * thumbnail JPEG was written. photoEditResult only contributes its tags to the success result.
     */
    fun createPhoto(
            uri: Uri,
            defaults: PhotoModelDefaults,
            option: FetcherSourceOption,
            photoEditResult: PhotoEditResult? = null,
            gpsLocation: Location? = null
    ): PhotoCreationResult {

        val photoBuilder = PhotoModelBuilder(Preferences.getInstance(context), defaults)
        photoBuilder.imageType = PhotoImageType.NORMAL
        // Runs before EXIF is read, so the default-title path sees the builder's takenOn as it was
        // at construction, not the EXIF date.
        photoBuilder.title = generateTitle(photoBuilder, uri, option)

        var thumbnailCreated = false
        var photoSourceBitmap: Bitmap? = null

        // If openInputStream yields null, the use block is skipped, thumbnailCreated stays false
        // and the method ends in the General failure below.
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->

                FileHelper.copy(inputStream, fileSystem.createLocalFile(photoBuilder.fileItem))
                // Early returns inside use still close the stream and run the finally block;
                // photoSourceBitmap is still null at the size checks.
                val sourceFile = fileSystem.getLocalFile(photoBuilder.fileItem)
                val byteSize = sourceFile.length()

                // Example: a 50-byte file fails as too small, and a 25 MB file (26,214,400 bytes)
                // exceeds 20,971,520 and fails as too large.
                if (byteSize < MIN_BYTES) {
                    return PhotoCreationResult.Failure(
                            reason = PhotoCreationResult.Failure.Reason.BinaryResourceTooSmall,
                            extension = sourceFile.extension,
                            photo = photoBuilder.build()
                    )
                }

                if (byteSize > MAX_BYTES_PHOTO) {
                    return PhotoCreationResult.Failure(
                            reason = PhotoCreationResult.Failure.Reason.BinaryResourceTooLarge,
                            extension = sourceFile.extension,
                            photo = photoBuilder.build()
                    )
                }

                // Runs after the copy with the NORMAL type just set. Only an exact true switches
                // the type to PHOTOSPHERE; false or null keep NORMAL.
                val is360 = Is360PhotoMetadata.is360photo(
                        fileSystem,
                        photoBuilder.uid,
                        photoBuilder.imageType,
                        photoUtils
                )

                if (is360 == true) {
                    photoBuilder.imageType = PhotoImageType.PHOTOSPHERE
                }

                // The thumbnail is decoded again from the Uri rather than from the copied file,
                // opening two more streams.
                var bitmap = getThumbScaledSourceBitmap(uri) ?: return PhotoCreationResult.Failure(
                        reason = PhotoCreationResult.Failure.Reason.General,
                        extension = sourceFile.extension,
                        photo = photoBuilder.build()
                )
                // Tracked so the finally block recycles the bitmap on every exit after this point.
                photoSourceBitmap = bitmap

                val exif = uri.getExifData(context)

                // Without EXIF, rotation, location and capture date are all skipped, including the
                // gpsLocation fallback.
                if (exif != null) {
                    // maybeRotateBitmap recycles the old bitmap when it rotates, so the reference
                    // is replaced at once and finally recycles only the live one.
                    bitmap = maybeRotateBitmap(exif, bitmap)
                    photoSourceBitmap = bitmap

                    maybeAddLocationData(photoBuilder, uri, exif, gpsLocation)

                    // The option is mapped to an analytics source; a found instant is stored as
                    // epoch milliseconds in AbsoluteDateTime, and a null leaves takenOn null.
                    val takenOnTimestamp =
                            photoUtils.extractTakenOnDateFromExif(uri, getExifAnalyticsSource(option))
                    photoBuilder.takenOn = takenOnTimestamp?.let {
                        AbsoluteDateTime(it.toEpochMilli())
                    }
                }

                // The file item depends on projectMode; see createThumbnail.
                thumbnailCreated = createThumbnail(projectMode, photoBuilder.uid, bitmap)
            }
        } catch (e: IOException) {
            Timber.i("Failed to copy image for Photo from %s", uri.toString())
            return PhotoCreationResult.Failure(
                    reason = PhotoCreationResult.Failure.Reason.General,
                    extension = null,
                    photo = photoBuilder.build()
            )
        } finally {
            // Runs after the thumbnail was written, so the JPEG on disk no longer needs this
            // bitmap.
            photoSourceBitmap?.recycle()
        }

        return if (thumbnailCreated) {
            val tags = photoEditResult?.tags ?: emptySet()
            PhotoCreationResult.Success(photoBuilder.build(), tags)
        } else {
            PhotoCreationResult.Failure(
                    reason = PhotoCreationResult.Failure.Reason.General,
                    extension = null,
                    photo = photoBuilder.build()
            )
        }
    }

    /**
     * Same pipeline as createPhoto but limited to MAX_BYTES_VIDEO and with the thumbnail made by
     * ThumbnailUtils. The copy goes to photoUtils' source file item for the VIDEO type, not to
     * photoBuilder.fileItem.
     */
    fun createVideo(
            uri: Uri,
            defaults: PhotoModelDefaults,
            option: FetcherSourceOption,
            photoEditResult: PhotoEditResult? = null,
            gpsLocation: Location? = null
    ): PhotoCreationResult {

        val photoBuilder = PhotoModelBuilder(Preferences.getInstance(context), defaults)
        photoBuilder.imageType = PhotoImageType.VIDEO
        photoBuilder.title = generateTitle(photoBuilder, uri, option)

        // The use block's value becomes result. Its early exits use return@use, so they produce a
        // result instead of leaving the method directly.
        val result = try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->

                val photoSourceFile = photoUtils.getSourceFileItem(
                        photoBuilder.uid,
                        photoBuilder.imageType
                )

                FileHelper.copy(inputStream, fileSystem.createLocalFile(photoSourceFile))
                val sourceFile = fileSystem.getLocalFile(photoSourceFile)
                val byteSize = sourceFile.length()

                if (byteSize < MIN_BYTES) {
                    // Example: a 1,100 MB file (1,153,433,600 bytes) exceeds 1,048,576,000 and
                    // yields BinaryResourceTooLarge.
                    return@use PhotoCreationResult.Failure(
                            reason = PhotoCreationResult.Failure.Reason.BinaryResourceTooSmall,
                            extension = sourceFile.extension,
                            photo = photoBuilder.build()
                    )
                }

                if (byteSize > MAX_BYTES_VIDEO) {
                    return@use PhotoCreationResult.Failure(
                            reason = PhotoCreationResult.Failure.Reason.BinaryResourceTooLarge,
                            extension = sourceFile.extension,
                            photo = photoBuilder.build()
                    )
                }

                // A null here skips maybeAddLocationData, so neither the embedded location nor
                // gpsLocation is applied.
                val exif = uri.getExifData(context)

                if (exif != null) {
                    maybeAddLocationData(photoBuilder, uri, exif, gpsLocation)
                }

                // Retriever failures are raised as IOException, so the outer catch turns them into
                // a General failure; release runs either way.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)

                    photoBuilder.takenOn =
                            retriever.getCreationDate()?.toEpochMilli()?.let { AbsoluteDateTime(it) }
                } catch (e: RuntimeException) {
                    throw IOException(e)
                } finally {
                    retriever.release()
                }

                // The default file item is used here, so projectMode picks between the GG and
                // regular photo thumbnail item.
                val thumbnailCreated = createVideoThumbnail(
                        PhotoThumbnailCreatorArgs.VideoThumbnailCreatorArgs(
                                projectUid.uidString,
                                photoBuilder.uid,
                                sourceFile,
                                CancellationSignal(),
                                projectMode
                        ),
                        fileSystem,
                        { thumbnail, file -> FileHelper.writeBitmapToJpeg(thumbnail, file) }
                )

                if (thumbnailCreated) {
                    val tags = photoEditResult?.tags ?: emptySet()
                    PhotoCreationResult.Success(photoBuilder.build(), tags)
                } else {
                    PhotoCreationResult.Failure(
                            reason = PhotoCreationResult.Failure.Reason.General,
                            extension = null,
                            photo = photoBuilder.build()
                    )
                }
            }
        } catch (e: IOException) {
            Timber.i("Failed to copy image for Video from %s", uri.toString())
            return PhotoCreationResult.Failure(
                    PhotoCreationResult.Failure.Reason.General,
                    extension = null,
                    photo = photoBuilder.build()
            )
        }

        // Reached with a null result only when openInputStream returned null.
        return result ?: PhotoCreationResult.Failure(
                reason = PhotoCreationResult.Failure.Reason.General,
                extension = null,
                photo = photoBuilder.build()
        )
    }

    /**
     * Keeps a non-empty existing title. Otherwise device_library picks take the Uri's file name,
     * and every other source gets a title from photoUtils built from the Uri, image type, takenOn
     * and userCreatedAt.
     */
    private fun generateTitle(builder: PhotoModelBuilder, sourceUri: Uri, fetcherSourceOption: FetcherSourceOption): String? {
        return if (builder.title.isNullOrEmpty()) {
            if (fetcherSourceOption == FetcherSourceOption.device_library) {
                sourceUri.fileName(context)
            } else {
                photoUtils.generateDefaultTitle(
                        sourceUri,
                        builder.imageType,
                        builder.takenOn,
                        builder.userCreatedAt
                )
            }
        } else {
            builder.title
        }
    }

    /**
     * Only an upper size limit applies. PHOTO and VIDEO types also need a thumbnail; any other
     * type succeeds once the copy and size check pass.
     */
    fun createAttachment(
            uri: Uri,
            defaults: AttachmentModelDefaults,
            type: AttachmentCreationType,
            source: AttachmentCreationSource
    ): AttachmentCreationResult {

        // Filename and display name are derived from the Uri and source before any bytes are
        // copied.
        val builder = AttachmentModelBuilder(Preferences.getInstance(context), defaults)
        builder.creationType = type
        builder.attachmentFileName = builder.generateFilename(
                context,
                uri,
                source
        )
        builder.attachmentDisplayName = builder.generateDisplayName(
                context,
                uri,
                source
        )

        var success = false
        var photoSourceBitmap: Bitmap? = null

        try {
            // A null stream skips this block, leaves success false and ends in a General failure.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileHelper.copy(inputStream, fileSystem.createLocalFile(builder.fileItem))

                val sourceFile = fileSystem.getLocalFile(builder.fileItem)
                // The storage size is recorded before the limit check, so even the too-large
                // failure carries it.
                val byteSize = sourceFile.length().also { builder.attachmentStorageSize = it }

                if (byteSize > MAX_BYTES_ATTACHMENT) {
                    return AttachmentCreationResult.Failure(
                            reason = AttachmentCreationResult.Failure.Reason.BinaryResourceTooLarge,
                            extension = sourceFile.extension,
                            attachment = builder.build()
                    )
                }

                // PHOTO decodes, rotates and writes a scaled thumbnail with a ThumbnailScaleFailed
                // reason on decode failure; capture date and location are not read for
                // attachments.
                when (type) {
                    AttachmentCreationType.PHOTO -> {
                        var bitmap = getThumbScaledSourceBitmap(uri) ?: return AttachmentCreationResult.Failure(
                                reason = AttachmentCreationResult.Failure.Reason.ThumbnailScaleFailed,
                                extension = sourceFile.extension,
                                attachment = builder.build()
                        )
                        photoSourceBitmap = bitmap

                        val exif = uri.getExifData(context)

                        if (exif != null) {
                            bitmap = maybeRotateBitmap(exif, bitmap)
                            photoSourceBitmap = bitmap
                        }

                        success = createAttachmentThumbnail(builder.uid, bitmap)
                    }
                    // ProjectMode.BUILD here matters only for the default file item, and the
                    // lambda overrides it with the attachment thumbnail item.
                    AttachmentCreationType.VIDEO -> {
                        success = createVideoThumbnail(
                                PhotoThumbnailCreatorArgs.VideoThumbnailCreatorArgs(
                                        projectUid.uidString,
                                        builder.uid,
                                        sourceFile,
                                        CancellationSignal(),
                                        ProjectMode.BUILD
                                ),
                                fileSystem,
                                { thumbnail, file -> FileHelper.writeBitmapToJpeg(thumbnail, file) },
                                { FileItem.newAttachmentThumbnailItem(projectUid, builder.uid) }
                        )
                    }
                    else -> {
                        success = true
                    }
                }
            }
        } catch (e: IOException) {
            Timber.i("Failed to copy for Attachment from %s", uri.toString())
            return AttachmentCreationResult.Failure(
                    AttachmentCreationResult.Failure.Reason.General,
                    extension = null,
                    attachment = builder.build()
            )
        } finally {
            photoSourceBitmap?.recycle()
        }

        return if (success) {
            AttachmentCreationResult.Success(builder.build())
        } else {
            AttachmentCreationResult.Failure(AttachmentCreationResult.Failure.Reason.General, extension = null, attachment = builder.build())
        }
    }

    /**
     * Video coordinates come from the container's location tag parsed as ISO 6709; other types use
     * the EXIF latitude and longitude. Each branch returns on success, so gpsLocation is used only
     * when the media gives no usable position.
     */
    private fun maybeAddLocationData(
            builder: PhotoModelBuilder,
            sourceUri: Uri,
            exif: ExifInterface,
            gpsLocation: Location? = null
    ) {
        when {
            builder.imageType == PhotoImageType.VIDEO -> {
                MediaMetadataRetriever().apply {
                    val location = try {
                        setDataSource(context, sourceUri)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
                    } catch (e: RuntimeException) {
                        // Wrapped so callers' IOException handlers turn retriever failures into
                        // failed results.
                        throw IOException(e)
                    } finally {
                        release()
                    }

                    // The early return exits maybeAddLocationData, skipping the device-location
                    // fallback.
                    ISO6709LocationParser.parse(location)?.let { latLng ->
                        builder.latitude = latLng[0]
                        builder.longitude = latLng[1]
                        return
                    }
                }
            }
            else -> {
                var latLongArray: DoubleArray? = exif.latLong
                // A pair with either value exactly 0.0 is discarded. For example, (0.0, 12.5)
                // falls through to gpsLocation, while (48.1, 11.6) is kept.
                latLongArray = latLongArray?.takeUnless { it[0] == 0.0 || it[1] == 0.0 }
                if (latLongArray != null) {

                    builder.latitude = latLongArray[0]
                    builder.longitude = latLongArray[1]
                    return
                }
            }
        }

        // Fall back to the device location when the media carries none
        if (gpsLocation != null) {
            builder.latitude = gpsLocation.latitude
            builder.longitude = gpsLocation.longitude
        }
    }

    /**
     * The when is an expression over the enum, so adding a FetcherSourceOption value fails to
     * compile until it is mapped here.
     */
    private fun getExifAnalyticsSource(fetcherSourceOption: FetcherSourceOption): ExifAnalytics.Source {
        return when (fetcherSourceOption) {
            FetcherSourceOption.device_library, FetcherSourceOption.ixlebex_photos -> ExifAnalytics.Source.EXISTING
            FetcherSourceOption.take_photo, FetcherSourceOption.take_photo_markup, FetcherSourceOption.multi_capture, FetcherSourceOption.video -> ExifAnalytics.Source.CAMERA
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest as the package name plus
     * ".provider", or getUriForFile throws.
     */
    fun getFileUri(file: File): Uri {
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    /**
     * blockingGet blocks the calling thread until the location source emits, and the first call
     * also creates locationFetcher.
     */
    fun getGPSLocation(): Location? {
        return locationFetcher.gpsLocation.blockingGet()
                .toNullable()
    }

    /**
     * BUILD mode writes to the GG photo thumbnail item and IXLEBEX to the regular one. The result
     * is whatever writeBitmapToJpeg reports.
     */
    private fun createThumbnail(projectMode: ProjectMode, photoUid: String, photoThumbBitmap: Bitmap): Boolean {
        val thumbFile = when (projectMode) {
            ProjectMode.BUILD -> FileItem.newGGPhotoThumbItem(projectUid.uidString, photoUid)
            ProjectMode.IXLEBEX -> FileItem.newPhotoThumbItem(projectUid.uidString, photoUid)
        }
        return FileHelper.writeBitmapToJpeg(photoThumbBitmap, fileSystem.createLocalFile(thumbFile))
    }

    /**
     * Attachment thumbnails ignore projectMode and always use the attachment thumbnail item.
     */
    private fun createAttachmentThumbnail(photoUid: String, photoThumbBitmap: Bitmap): Boolean {
        val thumbFile = FileItem.newAttachmentThumbnailItem(projectUid, photoUid)
        return FileHelper.writeBitmapToJpeg(photoThumbBitmap, fileSystem.createLocalFile(thumbFile))
    }

    /**
     * Two streams are needed because the bounds-only decode consumes the first one; the second
     * feeds the real decode. Both are closed on return, and an IOException gives null.
     */
    private fun getThumbScaledSourceBitmap(uri: Uri): Bitmap? {
        try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                context.contentResolver.openInputStream(uri).use { inputStreamCopy ->
                    return getScaledBitmapFromInputStream(inputStream, inputStreamCopy)
                }
            }
        } catch (ioException: IOException) {
            Timber.i(ioException)
            return null
        }
    }

    /**
     * Orientation defaults to 1 when the tag is missing. Mirrored or transposed values reach the
     * else branch and the input bitmap is returned unchanged.
     */
    private fun maybeRotateBitmap(exif: ExifInterface, sourceBitmap: Bitmap): Bitmap {
        val degrees = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return sourceBitmap // no rotation applied
        }

        val m = Matrix()
        m.postRotate(degrees)

        // Rotating by 90 or 270 swaps the dimensions, so a 1024x768 thumbnail becomes 768x1024;
        // the final true filters while transforming.
        val rotatedBitmap = Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.width,
                sourceBitmap.height,
                m,
                true
        )

        // The input is recycled here, so callers must use only the returned bitmap, which both
        // create methods do by reassigning.
        sourceBitmap.recycle()
        return rotatedBitmap
    }

    companion object {
        /**
         * Target length of a photo thumbnail's longer side, the size passed for video thumbnails,
         * and the square edge for Picasso thumbnails.
         */
        private const val PHOTO_THUMB_SIZE = 1024

        private const val MIN_BYTES = 100
        private const val MAX_BYTES_PHOTO = 20 * 1024 * 1024 // 20 MB
        /**
         * 1000 * 1,048,576 = 1,048,576,000, which fits in Int and is widened when compared with
         * the Long file length.
         */
        private const val MAX_BYTES_VIDEO: Int = (1024 * 1024) * 1000 // 1000 MB
        private const val MAX_BYTES_ATTACHMENT: Int = (1024 * 1024) * 1000 // 1000 MB

        /**
         * getVideoThumbnailFileItem allows for a default value for when there isn't already a fileItem that this thumbnail
         * would be written to. An overriding example would be in the context of an Attachment where the file type is different.
         */
        private fun getVideoThumbnailFileItem(
                projectMode: ProjectMode,
                projectUid: String,
                uid: String
        ): FileItem = when (projectMode) {
            ProjectMode.BUILD -> FileItem.newGGPhotoThumbItem(
                    projectUid = projectUid,
                    photoUid = uid
            )
            ProjectMode.IXLEBEX -> FileItem.newPhotoThumbItem(
                    projectUid = projectUid,
                    photoUid = uid
            )
        }

        /**
         * getFileItem is evaluated only after a bitmap exists, so a failed extraction creates no
         * local file. The writer's result becomes the return value, and the bitmap is recycled
         * after writing.
         */
        fun createVideoThumbnail(
                args: PhotoThumbnailCreatorArgs.VideoThumbnailCreatorArgs,
                fileSystem: FileSystem,
                bitmapToFileWriter: (Bitmap, File) -> Boolean,
                getFileItem: () -> FileItem = { getVideoThumbnailFileItem(args.projectMode, args.projectUid, args.uid) }
        ): Boolean {
            // From Q onward the File and Size overload is used; it throws IOException on failure,
            // which create callers catch. Older versions use the path overload, which returns null
            // on failure.
            val thumbnailBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(
                        args.sourceFile,
                        Size(PHOTO_THUMB_SIZE, PHOTO_THUMB_SIZE),
                        args.cancellationSignal
                )
            } else
                ThumbnailUtils.createVideoThumbnail(
                        args.sourceFile.absolutePath,
                        android.provider.MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                )

            if (thumbnailBitmap == null) return false

            val thumbnailFileItem = getFileItem()
            val written = bitmapToFileWriter(thumbnailBitmap, fileSystem.createLocalFile(thumbnailFileItem))
            thumbnailBitmap.recycle()
            return written
        }

        /**
         * Picasso's get() loads synchronously, so this must run off the main thread. resize with
         * centerCrop gives a 1024x1024 square cropped from the centre, unlike the
         * aspect-preserving photo path.
         */
        fun createImageThumbnail(
                args: PhotoThumbnailCreatorArgs.ImageThumbnailCreatorArgs,
                fileSystem: FileSystem,
                bitmapToFileWriter: (Bitmap, File) -> Boolean
        ): Boolean {
            val thumbnailBitmap = Picasso.get()
                    .load(args.sourceFile)
                    .resize(PHOTO_THUMB_SIZE, PHOTO_THUMB_SIZE)
                    .centerCrop()
                    .get()

            // Same BUILD and IXLEBEX choice as getVideoThumbnailFileItem.
            val thumbnailFileItem = when (args.projectMode) {
                ProjectMode.BUILD -> FileItem.newGGPhotoThumbItem(
                        projectUid = args.projectUid,
                        photoUid = args.uid
                )
                ProjectMode.IXLEBEX -> FileItem.newPhotoThumbItem(
                        projectUid = args.projectUid,
                        photoUid = args.uid
                )
            }
            bitmapToFileWriter(thumbnailBitmap, fileSystem.createLocalFile(thumbnailFileItem))
            thumbnailBitmap.recycle()
            return true
        }

        /**
         * Divides 1024 by the longer side. Example: 4000x3000 gives 1024 / 4000 = 0.256.
         */
        private fun getThumbScaleFactor(options: BitmapFactory.Options): Float {
            val height = options.outHeight
            val width = options.outWidth
            val maxWidth: Float = when {
                height > width -> height.toFloat()
                else -> width.toFloat()
            }
            return PHOTO_THUMB_SIZE / maxWidth
        }

        /**
         * Decodes a bitmap whose longer side becomes 1024 while keeping the aspect ratio. Both
         * streams must read the same image from its start.
         */
        fun getScaledBitmapFromInputStream(
                measureStream: InputStream?,
                bitmapStream: InputStream?
        ): Bitmap? {
            val options = BitmapFactory.Options()
            // This pass reads only the header to fill outWidth and outHeight; no pixels are
            // allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(measureStream, null, options)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            val scaleFactor: Float = getThumbScaleFactor(options)
            // Example: for 0.256, 1 / 0.256 = 3.906 truncates to 3, and the decoder rounds it down
            // to a power of two, 2, so a 4000x3000 image decodes at 2000x1500. Images with a
            // longer side under 1024 get a factor above 1, a sample size of 0, and are decoded at
            // full size.
            options.inSampleSize = (1.0 / scaleFactor).toInt()
            options.inJustDecodeBounds = false

            val sourceBitmap = BitmapFactory.decodeStream(bitmapStream, null, options)
            if (sourceBitmap == null) {
                Timber.i("Unable to decode Bitmap ")
                return null
            }

            // Computed from the original size, not the subsampled one. Example: 4000 * 0.256 =
            // 1024 and 3000 * 0.256 = 768, so 2000x1500 is scaled to 1024x768.
            val newWidth: Int = (originalWidth * scaleFactor).toInt()
            val newHeight: Int = (originalHeight * scaleFactor).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true)
            // createScaledBitmap can return its input when the size already matches, and recycling
            // it then would destroy the returned bitmap.
            if (sourceBitmap != scaledBitmap) {
                sourceBitmap.recycle()
            }
            return scaledBitmap
        }
    }
}
