/*
 * Starts background extractions for file items and for PDF form thumbnails, and posts an
 * AssetCreatedEvent on the app bus when each one finishes. Each call fetches the source through
 * the injected function, runs the extractor on the IO scheduler, then moves to the main thread to
 * post the event. The resulting Disposable is kept in one of two maps, one keyed by item and one
 * by relative path. A new request for a key is skipped while its entry is still live, and success
 * resets the entry to null.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.events.AssetCreatedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class ExtractionManager(
    private val argsToFileObservable: (ResourceFetcher.Args) -> Observable<File>,
    private val extractors: Map<FileItem.FileItemType, Extractor>
) {
    /**
     * Holds the subscription per item; a null value or a disposed subscription lets a new
     * extraction start.
     */
    private val runningExtractions: MutableMap<FileItem, Disposable?> = mutableMapOf()
    private val runningExtractionsGG: MutableMap<String, Disposable?> = mutableMapOf()

    @Synchronized
    fun extractFileItem(args: ResourceFetcher.Args.PG) {
        Timber.v("Attempting to extract %s", args.fileItem)

        // A missing key or a null value gives null != false, which is true, and so does a disposed
        // entry, so only a live subscription blocks a new start.
        if (runningExtractions[args.fileItem]?.isDisposed != false) {

            if (args.sourceFileArgs == null) {
                Timber.w("Attempted to extract resource %s without sourceFileArgs", args)
                return
            }

            // The assignment runs under this method's lock, and the success callback takes the
            // same lock before clearing the entry, so the reset always lands after this
            // assignment.
            runningExtractions[args.fileItem] = argsToFileObservable(args.sourceFileArgs)
                .observeOn(Schedulers.io())
                .flatMapCompletable { file ->
                    val extractor = extractors[args.fileItem.fileItemType]
                    // With no extractor registered for the type, the inner step completes empty,
                    // so the AssetCreatedEvent below is still posted.
                    extractor?.extract(file, args) ?: Completable.complete().also {
                        Timber.i("Not extracting %s because there is no registered extractor", args.fileItem)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { IxleBexApp.bus.post(AssetCreatedEvent(args.fileItem.relativeFilePath)) }
                .subscribe({
                    synchronized(this) { runningExtractions[args.fileItem] = null }
                    Timber.v("Finished extraction for %s", args.fileItem)
                }, { e ->
                    Timber.w(e, "Error while extracting %s %s", args.fileItem.fileItemType, args.fileItem.itemUid)
                })
        } else {
            Timber.v("Already extracting %s", args.fileItem)
        }
    }

    @Synchronized
    fun extractPdfThumbnail(args: ResourceFetcher.Args.GG) {
        Timber.v("Attempting to extract %s", args.relativeFilePath)
        if (runningExtractionsGG[args.relativeFilePath]?.isDisposed != false) {

            if (args.sourceFileArgs == null) {
                Timber.w("Attempted to extract resource without sourceFileArgs")
                return
            }

            // This follows the same flow, keyed by the destination relative path, but the fetched
            // file is not used. The PDF extractor reads the source again from the relative path in
            // sourceFileArgs.
            runningExtractionsGG[args.relativeFilePath] = argsToFileObservable(args.sourceFileArgs)
                .observeOn(Schedulers.io())
                .flatMapCompletable { file ->
                    val extractor = extractors[FileItem.FileItemType.FIELD_REPORT_THUMBNAIL]
                    // Only PDFThumbExtractor has the path-based overload, so any other extractor
                    // registered for this type is treated as absent.
                    if (extractor is PDFThumbExtractor) {
                            extractor.extract(args.sourceFileArgs.ownerId, args.sourceFileArgs.relativeFilePath, args.relativeFilePath)
                    } else {
                        Completable.complete().also {
                            Timber.i("Not extracting pdf thumb for %s because there is no registered extractor", args.ownerId)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { IxleBexApp.bus.post(AssetCreatedEvent(args.relativeFilePath)) }
                .subscribe({
                    synchronized(this) { runningExtractionsGG[args.relativeFilePath] = null }
                    Timber.v("Finished extraction for %s", args.ownerId)
                }, { e ->
                    Timber.w(e, "Error while extracting %s %s", "_FORM_PDF_THUMB", args.ownerId)
                })
        } else {
            Timber.v("Already extracting %s", args.relativeFilePath)
        }
    }

    companion object {

        /**
         * These are the types that canExtract accepts and that buildDefaultExtractorMap must
         * cover.
         */
        private val EXTRACTABLE_FILEITEM_TYPES = setOf(
            FileItem.FileItemType.BIM_MODEL,
            FileItem.FileItemType.SHEET_THUMB,
            FileItem.FileItemType.FIELD_REPORT_THUMBNAIL,
            FileItem.FileItemType.PHOTO_THUMB
        )

        fun canExtract(fileItemType: FileItem.FileItemType) = EXTRACTABLE_FILEITEM_TYPES.contains(fileItemType)

        /**
         * Pairs each extractable type with its extractor; the else branch throws only if a type is
         * added to the set without a matching case here.
         */
        fun buildDefaultExtractorMap(
            zipExtractor: ZipExtractor,
            pugThumbExtractor: PugThumbExtractor,
            pdfThumbExtractor: PDFThumbExtractor,
            photoThumbExtractor: PhotoThumbExtractor
        ): Map<FileItem.FileItemType, Extractor> =
                EXTRACTABLE_FILEITEM_TYPES.map { type ->
                    type to when (type) {
                        FileItem.FileItemType.BIM_MODEL -> zipExtractor
                        FileItem.FileItemType.SHEET_THUMB -> pugThumbExtractor
                        FileItem.FileItemType.FIELD_REPORT_THUMBNAIL -> pdfThumbExtractor
                        FileItem.FileItemType.PHOTO_THUMB -> photoThumbExtractor
                        else -> throw IllegalStateException("Unextractable type: $type")
                    }
                }.toMap()
    }

}
