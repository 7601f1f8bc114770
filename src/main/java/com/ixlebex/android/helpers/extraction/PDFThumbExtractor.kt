/*
 * Renders the first page of a PDF to a JPEG thumbnail 1024 pixels wide, either for a file item or
 * between two relative paths. Both overloads open the document with PSPDFKit and scale the height
 * to keep the page's aspect ratio. Both compress at quality 100 and recycle the bitmap once
 * writing ends.
 */
package com.ixlebex.android.helpers.extraction

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.filesystem.FileSystem
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.utils.Size
import io.reactivex.Completable
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber
import javax.inject.Inject

/**
 * This is the fixed output width in pixels; the height follows the page ratio.
 */
private const val THUMBNAIL_WIDTH = 1024

class PDFThumbExtractor @Inject constructor(
    @AppContext private val context: Context,
    private val fileSystem: FileSystem
) : Extractor {

    override fun extract(sourceFile: File, destination: ResourceFetcher.Args.PG): Completable
            = Completable.fromCallable {

        // Opening and rendering sit outside the try, so a failure there becomes the Completable's
        // error, while a failure while writing is only logged.
        val document = PdfDocumentLoader.openDocument(context, Uri.fromFile(sourceFile))
        val pageSize: Size = document.getPageSize(0)
        // For a 612 by 792 page the scale is 1024/612 ≈ 1.673, which gives a 1024 by 1325 bitmap
        // after truncation.
        val aspectRatio: Float = THUMBNAIL_WIDTH.toFloat() / pageSize.width
        val bitmap: Bitmap = document.renderPageToBitmap(context, 0, THUMBNAIL_WIDTH, (pageSize.height * aspectRatio).toInt())

        try {
            // The output file is created by the file system for the destination item, not derived
            // from the source path.
            val absolutePath = fileSystem.createLocalFile(destination.fileItem).absolutePath
            FileOutputStream(absolutePath).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }

            Timber.v("Created PDF thumbnail %s", destination.uid)
        } catch (e: Exception) {
            Timber.w(e, "Failed to extract thumbnail for field report pdf (%s)", destination.fileItem.itemUid)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Every step here is inside the try, so this Completable completes even when the source is
     * missing or rendering fails; those cases are only logged.
     */
    fun extract(ownerUid: String, sourceRelativeFilePath: String, destinationRelativeFilePath: String): Completable
            = Completable.fromCallable {
        try {
            val sourceFile: File = fileSystem.getLocalFile(sourceRelativeFilePath)
            if (!sourceFile.exists()) {
                Timber.v("Source file does not exist: %s", sourceRelativeFilePath)
                return@fromCallable Unit
            }
            val document: PdfDocument = PdfDocumentLoader.openDocument(context, Uri.fromFile(sourceFile))
            val pageSize: Size = document.getPageSize(0)

            val aspectRatio: Float = THUMBNAIL_WIDTH.toFloat() / pageSize.width
            val bitmap: Bitmap = document.renderPageToBitmap(context, 0, THUMBNAIL_WIDTH, (pageSize.height * aspectRatio).toInt())

            // The destination is resolved against the file system base path, not through the
            // local-file lookup used for the source.
            val thumbnailFile: File = File(fileSystem.getBasePath(), destinationRelativeFilePath)
            if (!thumbnailFile.exists()) thumbnailFile.createNewFile()

            try {
                FileOutputStream(thumbnailFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                }
            } finally {
                bitmap.recycle()
            }

            Timber.v("Created PDF thumbnail %s", destinationRelativeFilePath)
        } catch (e: Exception) {
            Timber.w(e, "Failed to extract thumbnail for form pdf (%s)", ownerUid)
        }
    }
}
