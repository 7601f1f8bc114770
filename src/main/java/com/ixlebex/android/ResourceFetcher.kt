/*
 * Resolves a resource to a local File. If the file is already on disk it is returned straight
 * away. Otherwise the fetcher starts creating it and then waits for it through RxFileTransformer.
 * getFile builds the observable, and triggerFileCreation dispatches on the sealed Args subtype.
 * The PG path either extracts the target from a local source file or prioritizes a download
 * through ResourceDownloadService. The GG path either extracts a PDF thumbnail or prioritizes a
 * download with the project's binary resource downloader.
 */
package com.ixlebex.android

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.ixlebex.android.coreMappers.toArgs
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.interfaces.HasUid
import com.ixlebex.android.extensions.isExtractable
import com.ixlebex.android.helpers.extraction.ExtractionManager
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.RxFileTransformer
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.projectContext
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import javax.inject.Inject

@ApplicationScope
@ContributesBinding(ApplicationScope::class)
class ResourceFetcher @Inject constructor(@AppContext private val context: Context) : IResourceFetcher {

    /**
     * Both helpers are built on first use rather than at injection, and the extraction manager
     * comes from the application component.
     */
    private val fileSystem: FileSystem by lazy { FileSystem(context) }
    private val extractionManager: ExtractionManager by lazy {
        val appComponent = IxleBexApp.getApp(context).appComponent
        appComponent.extractionManager
    }

    @JvmOverloads
    fun getFile(args: Args, scheduler: Scheduler = Schedulers.io()): Observable<File> {
        // The existence check runs on the subscribing thread when getFile is called, not on the
        // scheduler. An existing file skips creation entirely.
        val localFile = fileSystem.getLocalFile(args.relativeFilePath)
        return if (localFile.exists()) {
            Observable.just(localFile)
        } else {
            // Creation is started as a side effect before the path reaches RxFileTransformer, and
            // the path that comes out of the transformer is mapped back to a File.
            Observable.just(args)
                .subscribeOn(scheduler)
                .doOnNext { this.triggerFileCreation(it) }
                .map { it.relativeFilePath }
                .compose(RxFileTransformer(context))
                .map { fileSystem.getLocalFile(it) }
        }
    }

    /**
     * Converts the core args with toArgs and relies on the default io scheduler.
     */
    override fun getFile(args: IResourceFetcher.CoreArgs): Observable<File> {
        return getFile(args.toArgs())
    }

    override fun getFile(args: IResourceFetcher.CoreArgs, scheduler: Scheduler): Observable<File> {
        return getFile(args.toArgs(), scheduler)
    }

    /**
     * Routes to the overload for the concrete subtype. The when covers both subtypes of the sealed
     * Args.
     */
    private fun triggerFileCreation(args: Args) {
        Timber.v("Triggering file creation for args %s", args)
        when (args) {
            is Args.PG -> triggerFileCreation(args)
            is Args.GG -> triggerFileCreation(args)
        }
    }

    /**
     * Passes the ResourceDownload to ResourceDownloadService as a Parcelable extra under
     * "prioritize_download".
     */
    private fun prioritizeDownload(resourceDownload: ResourceDownload) {
        Intent(context.applicationContext, ResourceDownloadService::class.java).apply {
            putExtra("prioritize_download", resourceDownload)
            context.startService(this)
        }
    }

    private fun prioritizeGGDownload(args: Args.GG) {
        val resourceDownloader = IxleBexApp.getApp(context)
                .environmentComponent
                .pgFoundationContext
                .projectContext(ProjectUid(args.projectUid))
                .binaryResourceDownloader
        // The safe call makes this a no-op when the project has no binary resource downloader.
        resourceDownloader?.prioritizeDownload(args.binaryType, args.ownerId, true)
    }

    /**
     * Does nothing if the target already exists or if neither a download nor source args are
     * given. If the source file is local and the target type is extractable, only extraction runs.
     * Otherwise any download is prioritized, and extraction is still requested when a source is
     * named and the type is extractable.
     */
    private fun triggerFileCreation(args: Args.PG) {
        if (!fileSystem.getLocalFile(args.fileItem).exists()) {
            if (args.resourceDownload != null || args.sourceFileArgs != null) {
                val sourceFile = args.sourceFileArgs?.fileItem

                if (sourceFile != null && fileSystem.getLocalFile(sourceFile).exists() && args.fileItem.fileItemType.isExtractable) {
                    extractionManager.extractFileItem(args)
                    return
                }
                if (args.resourceDownload != null) {
                    prioritizeDownload(args.resourceDownload)
                }
                if (sourceFile != null && args.fileItem.fileItemType.isExtractable) {
                    extractionManager.extractFileItem(args)
                }
            }
        }
    }

    /**
     * Without source args, the target is prioritized for download directly. With source args,
     * nothing happens if the target exists. Otherwise a PDF thumbnail is extracted from a local
     * source, or the source itself is queued for download.
     */
    private fun triggerFileCreation(args: Args.GG) {
        Timber.d("triggerFileCreation for " + args.relativeFilePath)
        if (args.sourceFileArgs == null) {
            // No sourceFileArgs provided, assuming no file extraction is required and we can fetch the target file directly
            this.prioritizeGGDownload(args)
        } else if (!fileSystem.getLocalFile(args.relativeFilePath).exists()) {
            // Check if the source file is downloaded
            val sourceFile = fileSystem.getLocalFile(args.sourceFileArgs.relativeFilePath)
            if (sourceFile.exists()) {
                // Source file already exists, extract it
                extractionManager.extractPdfThumbnail(args)
            } else {
                // Source file doesn't exist, download it first
                this.prioritizeGGDownload(args.sourceFileArgs)
            }
        }
    }


    sealed class Args : Parcelable {
        /**
         * getFile uses this path both for the existence check and as the input to
         * RxFileTransformer.
         */
        abstract val relativeFilePath: String

        /**
         * We need to include the sourceFileArgs in case extraction is necessary and the local copy of the sourceFile does not exist.
         */
        @Parcelize
        data class GG(
            override val relativeFilePath: String,
            val binaryType: BinaryType,
            val ownerId: String,
            val projectUid: String,
            val sourceFileArgs: GG? = null
        ) : Args()


        @Parcelize
        data class PG(
            val fileItem: FileItem,
            val resourceDownload: ResourceDownload? = null,
            val sourceFileArgs: PG? = null
        ) : Args(), HasUid {
            /**
             * These are derived from fileItem and skipped when parcelling, so they are recomputed
             * from fileItem when the object is restored.
             */
            @IgnoredOnParcel
            override val relativeFilePath = fileItem.relativeFilePath

            @IgnoredOnParcel
            override val uid = fileItem.itemUid
        }

    }

}
