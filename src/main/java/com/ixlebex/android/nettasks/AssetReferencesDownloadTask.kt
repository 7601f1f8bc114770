/*
 * Finds the photos, snapshots and documents that one project's RFI, RFI v2, RFI v2 answer and
 * field report asset references point to, and fetches from the server those not stored locally.
 * execute checks each reference against its local store. It sorts the uid into a per-type missing
 * set, or into a set whose references get their should-request column set to false. The missing
 * sets then go through maybeDownloadPagedAssets, which splits them into pages of ten and hands
 * each page to a per-type download method. Each method makes a blocking request and passes the
 * body to a type-specific mapper along with that type's binaryDownloadOptions.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.documents.dmodel.mapper.DownloadDocumentResourceMapper
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload
import com.ixlebex.android.parsers.json.sync.toDomain
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.android.services.callbacks.DownloadPhotoResourceMapper
import com.ixlebex.android.services.callbacks.DownloadSnapshotResourceMapper
import com.ixlebex.pgfoundation.utility.Optional
import timber.log.Timber

/**
 * photoRepository and photoResourceDownload default to the project component of projectUid, so
 * both resolve to the same project as the task unless passed in explicitly.
 */
class AssetReferencesDownloadTask(
        private val app: IxleBexApp,
        private val projectUid: String,
        private val isBackground: Boolean,
        private val projectMode: ProjectMode,
        private val binaryDownloadOptions: BinaryDownloadOptions,
        private val photoRepository: PhotoRepository = app.getProjectComponent(projectUid)
                .photoRepository(),
        private val photoResourceDownload: SubmitPhotoResourceDownload = app.getProjectComponent(projectUid)
                .submitPhotoResourceDownload
) : BaseDownloadTask() {
    private val referenceDao: ReferenceDao = app.daoFactory.referenceDao
    private val snapshotMapper = CrudMapper(app, Snapshot.EMPTY)
    private val documentRepo = DocumentRepository(app.pgDatabase.documentDao)

    /**
     * Runs on the calling thread; every lookup and request in this method and its helpers blocks
     * until it completes.
     */
    override fun execute() {
        Timber.v("Start AssetReferenceDownloadTask")

        // If the reference stream completes without emitting, blockingFirst yields the empty
        // default, so nothing is downloaded and the column update below receives an empty set.
        val associatedReferences = referenceDao.getReferences(
                projectUid,
                setOf(
                        AssetReference.ReferrerType.RFI,
                        AssetReference.ReferrerType.RFI_V2,
                        AssetReference.ReferrerType.RFI_V2_ANSWER,
                        AssetReference.ReferrerType.FIELD_REPORT
                ),
                true
        ).blockingFirst(emptyList())

        val missingSnapshotUids = mutableSetOf<String>()
        val missingPhotoUids = mutableSetOf<String>()
        val missingDocumentUids = mutableSetOf<String>()
        // Being a set, a uid referenced by several RFIs or reports is updated only once, and the
        // same holds for each missing set, so no uid is requested twice.
        val shouldSetToDownloaded = mutableSetOf<String>()

        associatedReferences.forEach {
            when (it.assetType) {
                AssetReference.AssetType.PHOTO -> {
                    // Photos are checked only in IXLEBEX mode. In other modes, photo references
                    // are neither marked as downloaded nor fetched.
                    if (projectMode == ProjectMode.IXLEBEX) {
                        // blockingFirst waits for the first emission of the optional lookup; None
                        // means the photo is absent locally and must be fetched.
                        val photo = photoRepository.fetchOptionalOneByUid(it.assetUid).blockingFirst()
                        if (photo is Optional.None) {
                            missingPhotoUids.add(it.assetUid)
                        }
                        else if (photo is Optional.Some) {
                            shouldSetToDownloaded.add(it.assetUid)
                        }
                    }
                }
                AssetReference.AssetType.SNAPSHOT -> {
                    // Counts stored snapshots whose uid column equals the asset uid; a count of
                    // zero routes the uid to the missing set.
                    if (snapshotMapper.count(BasicSelection.`is`("uid", it.assetUid)) < 1) {
                        missingSnapshotUids.add(it.assetUid)
                    }
                    else {
                        shouldSetToDownloaded.add(it.assetUid)
                    }
                }
                AssetReference.AssetType.DOCUMENT -> {
                    // The value is true when the project holds no document with this uid, so true
                    // sends the uid to the missing set and false marks its reference as
                    // downloaded.
                    val hasDoc = documentRepo.getCountByUid(projectUid, listOf(it.assetUid)).blockingGet() < 1
                    if (hasDoc) {
                        missingDocumentUids.add(it.assetUid)
                    }
                    else {
                        shouldSetToDownloaded.add(it.assetUid)
                    }
                }
                else -> {}
            }
        }

        // If the file is already downloaded we can update the asset reference to be downloaded
        referenceDao.updateShouldRequestAssetColumn(projectUid, shouldSetToDownloaded, false)

        // Missing assets are only fetched here; this task does not change their reference rows
        // after the download.
        downloadMissingReferences(missingSnapshotUids, missingPhotoUids, missingDocumentUids)
    }

    private fun downloadMissingReferences(
            snapshotUids: Collection<String>,
            photoUids: Collection<String>,
            documentUids: Collection<String>
    ) {
        maybeDownloadPagedAssets(photoUids, ::downloadPhotos)
        maybeDownloadPagedAssets(snapshotUids, ::downloadSnapshots)
        maybeDownloadPagedAssets(documentUids, ::downloadDocuments)
    }

    private fun maybeDownloadPagedAssets(
            assetUids: Collection<String>,
            downloadPage: (List<String>) -> Unit
    ) {
        if (assetUids.isEmpty()) return
        // Ten uids per request, sent one after another: 23 missing photos become requests of 10,
        // 10 and 3 uids.
        val page = 10
        assetUids.chunked(page).forEach {
            downloadPage(it)
        }
    }

    private fun downloadPhotos(photoUids: List<String>) {
        // execute() runs the request synchronously; a null body, as for a non-success response,
        // skips saving without an error, while I/O failures propagate out of execute.
        app.cacahueteService.getPhotoResources(projectUid, photoUids, true).execute().body()?.let {
            DownloadPhotoResourceMapper(
                    app,
                    isBackground,
                    projectUid,
                    photoRepository,
                    photoResourceDownload
            ).save(it, binaryDownloadOptions.photoOptions)
        }
    }

    private fun downloadSnapshots(snapshotUids: List<String>) {
        // Snapshots follow the same blocking request and null-body skip as photos, saved with
        // snapshotOptions.
        app.cacahueteService.getSnapshotResources(projectUid, snapshotUids).execute().body()?.let {
            DownloadSnapshotResourceMapper(
                    app,
                    isBackground,
                    projectUid
            ).save(it, binaryDownloadOptions.snapshotOptions)
        }
    }

    private fun downloadDocuments(documentUids: List<String>) {
        // The response values are converted to domain documents before saving, and only the
        // shouldEnqueueBinaries flag of documentOptions is passed to the mapper.
        app.cacahueteService.getAttachmentResources(projectUid, documentUids).execute().body()
        ?.let { documents ->
            DownloadDocumentResourceMapper(
                    app,
                    projectUid,
                    isBackground
            ).save(
                    documents.values.map { it.toDomain() },
                    binaryDownloadOptions.documentOptions.shouldEnqueueBinaries
            )
        }
    }
}
